/*
 * Maps each broadcast action to the MyTransferActivity lists it reloads, each time without the
 * loading dialog; an action that matches none of the strings below changes nothing.
 */
package com.nordafen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reloads MyTransferActivity lists when one of its broadcast actions arrives. Every reload starts
 * at page 1.
 */
class MyTransferActionReceiver extends BroadcastReceiver {
    final MyTransferActivity activity;

    MyTransferActionReceiver(MyTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The editzhuanr and delzhuanr actions reload only list 1, while fahuo and discuss reload
        // all four lists.
        if ("www.nordafen.editzhuanr".equals(intent.getAction()))
            activity.loadTransfers1(false, 1);
        else if ("www.nordafen.delzhuanr".equals(intent.getAction()))
            activity.loadTransfers1(false, 1);
        else if ("www.nordafen.fahuo".equals(intent.getAction())) {
            activity.loadTransfers1(false, 1);
            activity.loadTransfers2(false, 1);
            activity.loadTransfers3(false, 1);
            activity.loadTransfers4(false, 1);
        } else if ("www.nordafen.pingjia".equals(intent.getAction())) {
            activity.loadTransfers2(false, 1);
            activity.loadTransfers3(false, 1);
            activity.loadTransfers4(false, 1);
        } else if ("www.nordafen.discuss".equals(intent.getAction())) {
            activity.loadTransfers1(false, 1);
            activity.loadTransfers2(false, 1);
            activity.loadTransfers3(false, 1);
            activity.loadTransfers4(false, 1);
        }
    }
}
