/*
 * Opens ShowZanActivity for the show on screen, passing the activity's showId under "showId".
 */
package com.nordafen;

import android.os.Bundle;
import android.view.View;

import com.nordafen.util.AppUtils;

/**
 * Opens the zan list of the current show.
 */
class ShowZanClickListener implements View.OnClickListener {
    final ShowDetailActivity activity;

    ShowZanClickListener(ShowDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("showId", activity.showId);
        AppUtils.startActivityWithBundle(activity.context, ShowZanActivity.class, bundle);
    }
}
