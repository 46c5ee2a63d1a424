/*
 * Reloads the trade chats for the activity's pid and rgid, without a loading overlay, whenever the
 * discuss action is broadcast. That action is sent after successful discussion actions and
 * uploads.
 */
package com.nordafen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DiscussRefreshReceiver extends BroadcastReceiver {

	final DiscussReturnGoodsActivity activity;

	DiscussRefreshReceiver(DiscussReturnGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context arg0, Intent arg1) {
		// Any other action reaching this receiver is ignored.
		if ("www.nordafen.discuss".equals(arg1.getAction())) {
			activity.loadTradeChats(activity.pid, activity.rgid, false);
		}
	}
}
