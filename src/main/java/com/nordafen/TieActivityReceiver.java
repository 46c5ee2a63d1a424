/*
 * When either a new-tie or a donate-update broadcast arrives, reloads the tie list of the
 * currently selected tab from page 1 without a loading dialog.
 */
package com.nordafen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class TieActivityReceiver extends BroadcastReceiver {

    final TieActivity activity;

    TieActivityReceiver(TieActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent pIntent) {
        String action = pIntent.getAction();
        if ("www.nordafen.addtie".equals(action)) {
            if (pIntent != null) {
                // flag picks the active tab's list, and page 1 restarts its paging.
                activity.loadTies(activity.flag, activity.tieCode, 1, activity.pageSize, false);
            }
        } else if ("www.nordafen.updateDonateTie".equals(action)) {
            activity.loadTies(activity.flag, activity.tieCode, 1, activity.pageSize, false);
        }
    }
}
