/*
 * Reloads page 1 of the current user's heart words, passing false, when either the add_heartword
 * or the deleteHeartWords action arrives.
 */
package com.nordafen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class HeartWordsReceiver extends BroadcastReceiver {
	final MyHeartWordsActivity activity;

	HeartWordsReceiver(MyHeartWordsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("www.nordafen.add_heartword".equals(intent.getAction())) {
			activity.loadHeartWords(
					activity.app.getCurrentUser().getUserId(), false, 1);
		}
		// The two checks are separate ifs, but an intent has a single action, so at most one
		// reload runs per broadcast.
		if ("www.deleteHeartWords".equals(intent.getAction())) {
			activity.loadHeartWords(
					activity.app.getCurrentUser().getUserId(), false, 1);
		}
	}
}
