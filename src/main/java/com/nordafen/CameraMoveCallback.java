/*
 * When a map camera move finishes, reloads page 1 of volunteers for the activity's stored location
 * and radius, with the progress flag on; a cancelled move does nothing.
 */
package com.nordafen;

import com.amap.api.maps.AMap;

class CameraMoveCallback implements AMap.CancelableCallback {

	final VolunteerActivity activity;
	
	CameraMoveCallback(VolunteerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCancel() {
		
	}

	@Override
	public void onFinish() {
		activity.loadVolunteers(activity.location[1], activity.location[0], activity.radius, true, 1);
	}
}
