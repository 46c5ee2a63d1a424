/*
 * Maps the hot show list's pull gestures to loads for the current user. Refresh reloads page 1 and
 * load-more asks for pageNo + 1, both without the loading dialog.
 */
package com.nordafen;

import com.nordafen.flow.PagingListener;

/**
 * Paging listener for the hot show list.
 */
class HotShowPagingListener implements PagingListener {
    final ShowActivity activity;

    HotShowPagingListener(ShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadHotShows(activity.app.getCurrentUser().getUserId(), 1, false);
    }

    @Override
    public void onLoadMore() {
        activity.loadHotShows(activity.app.getCurrentUser().getUserId(), activity.pageNo + 1, false);
    }
}
