/*
 * Passes each click on its button to ShowDetailActivity.toggleFacePanel and keeps no state of its
 * own.
 */
package com.nordafen;

import android.view.View;

class ShowDetailButtonClickListener implements View.OnClickListener {
    final ShowDetailActivity activity;

    ShowDetailButtonClickListener(ShowDetailActivity showDetailActivity) {
        this.activity = showDetailActivity;
    }

    @Override
    public void onClick(View contact) {
        activity.toggleFacePanel();
    }

}
