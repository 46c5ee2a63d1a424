/*
 * Any change of the comment list's scroll state resets the input: the default hint comes back, the
 * reply target is cleared, and the keyboard and face grid are hidden.
 */
package com.nordafen;

import android.widget.AbsListView;

/**
 * Scroll listener for the comment list to reset input hint.
 */
class CommentScrollListener implements AbsListView.OnScrollListener {
    final ShowDetailActivity activity;

    CommentScrollListener(ShowDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        activity.commentInput.setHint("我也说一句……");
        // -1 means no comment is targeted, so CommentSendHandler sends the next comment with
        // parent id "0".
        activity.selectedCommentPos = -1;
        activity.inputMethodManager.hideSoftInputFromWindow(activity.commentInput.getWindowToken(), 0);
        activity.hideFaceGrid();
    }
}
