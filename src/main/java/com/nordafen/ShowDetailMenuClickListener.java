/*
 * Passes each click on its view to ShowDetailActivity.addLove, with no checks of its own.
 */
package com.nordafen;

import android.view.View;

class ShowDetailMenuClickListener implements View.OnClickListener {
    final ShowDetailActivity activity;

    ShowDetailMenuClickListener(ShowDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.addLove();
    }
}
