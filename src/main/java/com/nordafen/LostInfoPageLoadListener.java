/*
 * Pull-list listener: refresh reloads page 1 and load-more asks for pageNumber + 1, both in the
 * current filterType order and without a dialog.
 */
package com.nordafen;

import com.util.dingyc.resource.XListViewListener;

class LostInfoPageLoadListener implements XListViewListener {

	final LostInfoActivity activity;

	LostInfoPageLoadListener(LostInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.loadLostInfoByAge(activity.filterType, 1, false);
	}

	@Override
	public void onLoadMore() {
		activity.loadLostInfoByAge(activity.filterType, activity.pageNumber + 1, false);
	}
}
