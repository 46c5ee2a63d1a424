/*
 * When the update broadcast arrives, CommonActivity reloads its list for cityNames[3] without a
 * dialog. The request uses the page number the activity currently holds rather than page 1.
 */
package com.nordafen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CommonUpdateReceiver extends BroadcastReceiver {
	final CommonActivity activity;
	
	CommonUpdateReceiver(CommonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("www.nordafen.updateCommon".equals(intent.getAction())) {
			activity.loadDonateActivities(activity.cityNames[3], false, activity.page);
		}
	}
}
