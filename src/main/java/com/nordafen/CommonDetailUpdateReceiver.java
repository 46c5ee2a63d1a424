/*
 * When the update broadcast arrives, CommonActivityDetail reloads its detail for the same
 * activityId without a dialog. currentIndex and the cursor are both reset to 0.
 */
package com.nordafen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CommonDetailUpdateReceiver extends BroadcastReceiver {
	final CommonActivityDetail activity;
	
	CommonDetailUpdateReceiver(CommonActivityDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("www.nordafen.updateCommon".equals(intent.getAction())) {
			activity.loadActivityDetail(activity.activityId, false);
			activity.currentIndex = 0;
			activity.moveCursor(0);
		}
	}
}
