/*
 * Drives pull-to-refresh and load-more on the volunteer list with the current location and radius:
 * refresh fetches page 1, and load-more fetches the page after mapPage.
 */
package com.nordafen;

import com.util.dingyc.resource.XListViewListener;

class VolunteerLoadListener implements XListViewListener {
	final VolunteerActivity activity;

	VolunteerLoadListener(VolunteerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.fetchVolunteers(activity.location[1], activity.location[0], activity.radius, false, 1);
	}

	@Override
	public void onLoadMore() {
		activity.fetchVolunteers(activity.location[1], activity.location[0], activity.radius, false, activity.mapPage + 1);
	}
}
