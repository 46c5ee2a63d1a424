/*
 * Applies a country picker choice to ChangePhoneNumActivity. Indices 0 to 3 set regionView to
 * countryNames[which] and areaCodeView to a fixed dialing prefix. ChangePhoneConfirmListener later
 * reads that prefix.
 */
package com.nordafen;

import com.nordafen.view.OnItemChoiceListener;

class CountryCodeSelectedListener implements OnItemChoiceListener {
    private final String[] countryNames;
    final ChangePhoneNumActivity activity;

    CountryCodeSelectedListener(ChangePhoneNumActivity activity, String[] countryNames) {
        this.activity = activity;
        this.countryNames = countryNames;
    }

    @Override
    public void onItemChoice(int which) {
        // Any index outside 0 to 3 leaves both views unchanged; countryNames must hold at least
        // four entries, since index 3 is read directly.
        switch (which) {
            case 0:
                activity.regionView.setText(countryNames[0]);
                activity.areaCodeView.setText("+86");
                break;
            case 1:
                activity.regionView.setText(countryNames[1]);
                activity.areaCodeView.setText("+852");
                break;
            case 2:
                activity.regionView.setText(countryNames[2]);
                activity.areaCodeView.setText("+853");
                break;
            case 3:
                activity.regionView.setText(countryNames[3]);
                activity.areaCodeView.setText("+886");
                break;
        }
    }
}
