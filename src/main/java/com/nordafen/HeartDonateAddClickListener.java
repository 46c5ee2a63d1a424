/*
 * Click listener on HeartDonateActivity that opens AddDonateActivity with a null bundle. It holds
 * the activity only for its context.
 */
package com.nordafen;

import android.view.View;

import com.nordafen.util.AppUtils;

class HeartDonateAddClickListener implements View.OnClickListener {
    final HeartDonateActivity activity;

    HeartDonateAddClickListener(HeartDonateActivity heartDonateActivity) {
        activity = heartDonateActivity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.startActivityWithBundle(activity.context,
                AddDonateActivity.class, null);
    }
}
