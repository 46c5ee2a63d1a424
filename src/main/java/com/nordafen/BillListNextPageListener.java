/*
 * Connects the bill list's pull-to-refresh and load-more to loadAccountPageStyle2. Refresh asks
 * for page 1, load-more asks for the activity's currentPage + 1, and both pass false.
 */
package com.nordafen;

import com.util.dingyc.resource.XListViewListener;

class BillListNextPageListener implements XListViewListener {
    final BillListActivity activity;

    BillListNextPageListener(BillListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadAccountPageStyle2(1, false);
    }

    @Override
    public void onLoadMore() {
        activity.loadAccountPageStyle2(activity.currentPage + 1, false);
    }
}
