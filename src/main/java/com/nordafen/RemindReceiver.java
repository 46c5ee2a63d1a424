/*
 * Calls the activity's loadSchedules whenever the refresh_tixin action arrives; all other actions
 * are ignored.
 */
package com.nordafen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RemindReceiver extends BroadcastReceiver {
	final MyRemindActivity activity;

	RemindReceiver(MyRemindActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("www.nordafen.refresh_tixin"
				.equals(intent.getAction())) {
			activity.loadSchedules();
		}
	}
}
