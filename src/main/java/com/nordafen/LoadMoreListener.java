/*
 * Pull-to-refresh reloads category page 1 and load-more requests currentPage + 1, both passing
 * false as loadCategories' flag.
 */
package com.nordafen;

import com.util.dingyc.resource.XListViewListener;

class LoadMoreListener implements XListViewListener {
	final NewMainActivity activity;
	LoadMoreListener(NewMainActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onRefresh() {
		activity.loadCategories(1, false);
	}
	@Override
	public void onLoadMore() {
		activity.loadCategories(activity.currentPage + 1, false);
	}
}
