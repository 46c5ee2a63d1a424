/*
 * Broadcast receiver that quietly reloads the detail screen's current record, without a progress
 * dialog, when the update-lost action arrives.
 */
package com.nordafen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LostInfoDetailUpdateReceiver extends BroadcastReceiver {

	final LostInfoDetailActivity activity;

	LostInfoDetailUpdateReceiver(LostInfoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("www.nordafen.updateLost".equals(action) && intent != null) {
			activity.loadLostInfo(activity.lostId, false);
		}
	}
}
