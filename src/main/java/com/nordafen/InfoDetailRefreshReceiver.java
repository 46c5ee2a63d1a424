/*
 * Broadcast receiver that reloads InfoDetailActivity's chat list when a price or shipping update
 * is announced, using the activity's current ids.
 */
package com.nordafen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class InfoDetailRefreshReceiver extends BroadcastReceiver {
    final InfoDetailActivity activity;

    InfoDetailRefreshReceiver(InfoDetailActivity infoDetailActivity) {
        activity = infoDetailActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // 发送价格后返回的结果
        if ("www.add.price".equals(intent.getAction())) {
            // Each action is checked separately. An intent carries one action, so at most one
            // reload happens for each broadcast.
            activity.loadChats(activity.transferId, activity.chatterId, activity.chatReceiverId,
                    false);
        }

        // 填写物流信息后返回的结果
        if ("www.nordafen.fahuo".equals(intent.getAction())) {
            activity.loadChats(activity.transferId, activity.chatterId, activity.chatReceiverId,
                    false);
        }
    }
}
