/*
 * Pull-to-refresh handler for the list paged by commentPage. Refresh reloads page 1, and load-more
 * asks for commentPage + 1. Neither shows a dialog.
 */
package com.nordafen;

import com.util.dingyc.resource.XListViewListener;

class CommentListRefreshListener implements XListViewListener {
	final CommentActivity activity;

	CommentListRefreshListener(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.loadShowComments(1, false);
	}

	@Override
	public void onLoadMore() {
		activity.loadShowComments(activity.commentPage + 1, false);
	}
}
