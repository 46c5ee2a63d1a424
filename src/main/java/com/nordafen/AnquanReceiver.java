/*
 * Refreshes the security screen when one of four broadcasts arrives: mobile unbound, mobile bound,
 * email bound or cancel. Each of them calls loadSecurity(false), and any other action is ignored.
 * UnbindMobileCallback and UnbindEmailCallback send two of these actions.
 */
package com.nordafen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class AnquanReceiver extends BroadcastReceiver {

    AnquanReceiver(AnquanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("www.jiechubind.com".equals(action)) {
            activity.loadSecurity(false);
        } else if ("www.nordafen.successbindmobile".equals(action)) {
            activity.loadSecurity(false);
        } else if ("www.nordafen.bindemailsuccess".equals(action)) {
            activity.loadSecurity(false);

        } else if ("www.nordafen.cancel".equals(action)) {
            activity.loadSecurity(false);
        }
    }

    final AnquanActivity activity;
}
