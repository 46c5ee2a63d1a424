/*
 * Connects pull-to-refresh and load-more on the tie list to loadTies for the current tab.
 */
package com.nordafen;

import com.util.dingyc.resource.XListViewListener;

class TieRefreshListener implements XListViewListener {

	final TieActivity activity;

	TieRefreshListener(TieActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.loadTies(activity.flag, activity.tieCode, 1, activity.pageSize, false);
	}

	@Override
	public void onLoadMore() {
		// Requests the page after activity.page: with page 2 loaded, load-more asks for page 3.
		activity.loadTies(activity.flag, activity.tieCode, activity.page + 1, activity.pageSize,
				false);
	}

}
