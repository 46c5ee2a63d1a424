/*
 * Reloads page 1 of the lost-info list, passing false, when either the updateLost or the
 * isLostFound action arrives; other actions are ignored.
 */
package com.nordafen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LostInfoReceiver extends BroadcastReceiver {
	final MyLostInfoActivity activity;

	LostInfoReceiver(MyLostInfoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("www.nordafen.updateLost".equals(action)) {
			if (intent != null) {
				activity.loadLostInfos(1, false);
			}
		} else if ("www.nordafen.isLostFound".equals(action)) {
			activity.loadLostInfos(1, false);
		}
	}
}
