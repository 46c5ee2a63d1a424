/*
 * Appends the image paths carried under paths by any broadcast it receives to picPaths and redraws
 * the grid; the action is not checked, so its registration decides what it hears.
 */
package com.nordafen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

/** 接收广播 */
class UpdateDonateReceiver extends BroadcastReceiver {

	final UpdateDonateActivity activity;

	UpdateDonateReceiver(UpdateDonateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context arg0, Intent intent) {
		if (intent != null) {
			ArrayList<String> picPaths = intent.getStringArrayListExtra("paths");
			activity.picPaths.addAll(picPaths);
			activity.updateGrid();
		}
	}
}
