/*
 * Pull-to-refresh handler for the list paged by showPage. Refresh reloads page 1, and load-more
 * requests showPage + 1. Neither shows a dialog.
 */
package com.nordafen;

import com.util.dingyc.resource.XListViewListener;

class CommentRefreshListener implements XListViewListener {
	final CommentActivity activity;

	CommentRefreshListener(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.loadComments(1, false);
	}

	@Override
	public void onLoadMore() {
		activity.loadComments(activity.showPage + 1, false);
	}
}
