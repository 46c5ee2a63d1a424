package com.nordafen;

import com.util.dingyc.resource.XListViewListener;

/**
 * This listener drives loadTransfers3, not loadTransfers4. Refresh restarts at page 1, and
 * load-more asks for firstPage + 1.
 */
class MyTransferFourthRefreshListener implements XListViewListener {
    final MyTransferActivity activity;

    MyTransferFourthRefreshListener(MyTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadTransfers3(false, 1);
    }

    @Override
    public void onLoadMore() {
        activity.loadTransfers3(false, activity.firstPage + 1);
    }

}
