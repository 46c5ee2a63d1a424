package com.nordafen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DingdanRefreshReceiver extends BroadcastReceiver {

    final DingdanDetailActivity activity;

    DingdanRefreshReceiver(DingdanDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("www.nordafen.fahuo".equals(intent.getAction())) {
            // Both actions make the same call, passing false as loadOrder's second argument.
            activity.loadOrder(activity.orderId, false);
        } else if ("www.nordafen.pingjia".equals(intent.getAction())) {
            activity.loadOrder(activity.orderId, false);
        }
    }
}
