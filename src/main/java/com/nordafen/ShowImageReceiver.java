/*
 * Adds image paths delivered by broadcast to the appeal screen's list and redraws the grid; only
 * the show-image action is handled.
 */
package com.nordafen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

class ShowImageReceiver extends BroadcastReceiver {

    ShowImageReceiver(AppealActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("www.showimage.cn".equals(action)) {
            if (intent != null) {
                ArrayList<String> extra = intent.getStringArrayListExtra("paths");
                // New paths are appended after the existing ones, so images already picked keep
                // their indices.
                activity.picPaths.addAll(extra);
                activity.refreshGrid();
            }
        }

    }

    final AppealActivity activity;
}
