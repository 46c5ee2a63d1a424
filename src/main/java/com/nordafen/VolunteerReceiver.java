/*
 * When the add-volunteer broadcast arrives, reloads the first page of volunteers with the current
 * location and radius; any other action is ignored.
 */
package com.nordafen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class VolunteerReceiver extends BroadcastReceiver {
	final VolunteerActivity activity;

	VolunteerReceiver(VolunteerActivity activity) {
		this.activity = activity;
	}

	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("www.nordafen.addVolun".equals(action)) {
			activity.loadVolunteers(activity.location[1], activity.location[0], activity.radius, false, 1);
		}
	}
}
