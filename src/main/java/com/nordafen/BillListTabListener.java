/*
 * Connects the bill list's pull-to-refresh and load-more to loadAccountPageStyle3. Refresh reloads
 * page 1 and load-more asks for the activity's shared currentPage + 1.
 */
package com.nordafen;

import com.util.dingyc.resource.XListViewListener;

class BillListTabListener implements XListViewListener {
    final BillListActivity activity;

    BillListTabListener(BillListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadAccountPageStyle3(1, false);
    }

    @Override
    public void onLoadMore() {
        activity.loadAccountPageStyle3(activity.currentPage + 1, false);
    }
}
