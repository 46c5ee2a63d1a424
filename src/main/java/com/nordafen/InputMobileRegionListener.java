/*
 * Maps the chosen region index onto InputMobileToBindActivity's region name and dialling code.
 * Indexes 0 to 3 take the name from regionArray and set +86, +852, +853 or +886. Any other index
 * leaves both fields unchanged.
 */
package com.nordafen;

import com.nordafen.view.OnItemChoiceListener;

class InputMobileRegionListener implements OnItemChoiceListener {

    InputMobileRegionListener(InputMobileToBindActivity activity, String[] regionArray) {
        this.activity = activity;
        this.regionArray = regionArray;
    }

    @Override
    public void onItemChoice(int index) {
        switch (index) {
        case 0:// 中国大陆
            // regionArray must hold at least four names in this order, or these reads throw.
            activity.regionText.setText(regionArray[0]);
            activity.areaCodeText.setText("+86");
            break;
        case 1:// 香港
            activity.regionText.setText(regionArray[1]);
            activity.areaCodeText.setText("+852");
            break;
        case 2:// 澳门
            activity.regionText.setText(regionArray[2]);
            activity.areaCodeText.setText("+853");
            break;
        case 3:// 台湾
            activity.regionText.setText(regionArray[3]);
            activity.areaCodeText.setText("+886");
            break;
        default:
            break;
        }
    }

    final InputMobileToBindActivity activity;
    private final String[] regionArray;
}
