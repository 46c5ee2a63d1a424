/*
 * Silently reloads page 1 of the current status tab whenever the update-common action arrives;
 * other actions are ignored.
 */
package com.nordafen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MyCharityReceiver extends BroadcastReceiver {

	final MyCharityActivity activity;

	MyCharityReceiver(MyCharityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("www.nordafen.updateCommon".equals(intent.getAction())) {
			activity.loadMyActivities(activity.statusFlag, false, 1);
		}
	}

}
