/*
 * Reloads the displayed donation record, by the activity's donateId, whenever the donation-update
 * broadcast action arrives; other actions are ignored.
 */
package com.nordafen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 接收捐赠信息更新的广播的接收器
 */
class DonateUpdateReceiver extends BroadcastReceiver {
    final DonateDetailActivity activity;

    DonateUpdateReceiver(DonateDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("www.nordafen.updatedonate".equals(action) && intent != null) {
            activity.loadDonateRecord(activity.donateId);
        }
    }
}
