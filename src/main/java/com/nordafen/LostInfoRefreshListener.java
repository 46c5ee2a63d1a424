/*
 * Wires the list's pull gestures to loading. Refresh asks for page 1, and load-more asks for the
 * page after currentPage, both passing false.
 */
package com.nordafen;

import com.util.dingyc.resource.XListViewListener;

class LostInfoRefreshListener implements XListViewListener {
	final MyLostInfoActivity activity;

	LostInfoRefreshListener(MyLostInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.loadLostInfos(1, false);
	}

	@Override
	public void onLoadMore() {
		activity.loadLostInfos(activity.currentPage + 1, false);
	}
}
