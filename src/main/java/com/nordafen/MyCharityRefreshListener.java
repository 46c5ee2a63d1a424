/*
 * Pull-to-refresh reloads page 1 of the current tab, and load-more asks for currentPage + 1.
 * MyCharityListCallback advances currentPage only on success, so a failed load-more asks for the
 * same page again.
 */
package com.nordafen;

import com.util.dingyc.resource.XListViewListener;

class MyCharityRefreshListener implements XListViewListener {

	final MyCharityActivity activity;

	MyCharityRefreshListener(MyCharityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.loadMyActivities(activity.statusFlag, false, 1);
	}

	@Override
	public void onLoadMore() {
		activity.loadMyActivities(activity.statusFlag, false, activity.currentPage + 1);
	}

}
