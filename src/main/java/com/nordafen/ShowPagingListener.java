/*
 * Maps the city show list's pull gestures to loads for the current user and city. Refresh asks for
 * page 1 and load-more for pageIndex + 1, both without the loading dialog.
 */
package com.nordafen;

import com.nordafen.flow.PagingListener;

/**
 * Paging listener for the city show list.
 */
class ShowPagingListener implements PagingListener {
    final ShowActivity activity;

    ShowPagingListener(ShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadAllShows(activity.app.getCurrentUser().getUserId(), activity.cityName, 1, false);
    }

    @Override
    public void onLoadMore() {
        activity.loadAllShows(activity.app.getCurrentUser().getUserId(), activity.cityName, activity.pageIndex + 1, false);
    }
}
