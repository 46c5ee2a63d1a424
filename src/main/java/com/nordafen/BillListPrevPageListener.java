/*
 * Connects the bill list's pull-to-refresh and load-more to loadAccountPageStyle1. Refresh asks
 * for page 1, load-more asks for the activity's currentPage + 1, and both pass false.
 */
package com.nordafen;

import com.util.dingyc.resource.XListViewListener;

class BillListPrevPageListener implements XListViewListener {
    final BillListActivity activity;

    BillListPrevPageListener(BillListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadAccountPageStyle1(1, false);
    }

    @Override
    public void onLoadMore() {
        activity.loadAccountPageStyle1(activity.currentPage + 1, false);
    }
}
