/*
 * Drives pull-to-refresh and load-more for the post detail list. showIssuerOnly chooses between
 * the issuer-only comment query and the full post query.
 */
package com.nordafen;

import com.util.dingyc.resource.XListViewListener;

/** 分页监听器 */
class TieDetailPageListener implements XListViewListener {

	final TieDetailActivity activity;

	TieDetailPageListener(TieDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		if (activity.showIssuerOnly) {
		    // Refresh reloads page 1 in both modes.
		    activity.loadIssuerComments(activity.tieId, false, 1);
		} else {
		    activity.loadTie(activity.tieId, false, 1);
		}
	}

	@Override
	public void onLoadMore() {
		if (activity.showIssuerOnly) {
		    // Load-more asks for currentPage + 1, e.g. page 3 while page 2 is shown, so it relies
		    // on the activity keeping currentPage at the last loaded page.
		    activity.loadIssuerComments(activity.tieId, false, activity.currentPage + 1);
		} else {
		    activity.loadTie(activity.tieId, false, activity.currentPage + 1);
		}
	}
}
