/*
 * Broadcast receiver that, on either the update-lost or the lost-found action, reloads both the
 * map data for location[3] and the list from page 1 in the current order, without dialogs.
 * LostInfoFollowCallBack is the sender of the lost-found action.
 */
package com.nordafen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LostInfoUpdateReceiver extends BroadcastReceiver {

	final LostInfoActivity activity;

	LostInfoUpdateReceiver(LostInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("www.nordafen.updateLost".equals(action)) {
			activity.loadLostInfoByCity(activity.location[3], false);
			activity.loadLostInfoByAge(activity.filterType, 1, false);
		} else if ("www.nordafen.isLostFound".equals(action)) {
			activity.loadLostInfoByCity(activity.location[3], false);
			activity.loadLostInfoByAge(activity.filterType, 1, false);
		}
	}
}
