package com.nordafen;

import android.widget.AbsListView;

class TieDetailScrollListener implements AbsListView.OnScrollListener {

	final TieDetailActivity activity;

	TieDetailScrollListener(TieDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	/**
	 * Any change of scroll state resets the reply target. The hint returns to replying to the
	 * post, replyCommentId is cleared, the keyboard, emoji grid and photo panel close, and typed text
	 * is discarded.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		activity.commentEdit.setHint("回复帖子……");
		activity.replyCommentId = "";
		activity.inputMethodManager.hideSoftInputFromWindow(
				activity.commentEdit.getWindowToken(), 0);
		activity.hideEmojiGrid();
		activity.hidePhotoLayout();
		activity.commentEdit.setText("");
	}

}
