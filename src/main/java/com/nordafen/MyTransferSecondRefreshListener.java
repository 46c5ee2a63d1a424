package com.nordafen;

import com.util.dingyc.resource.XListViewListener;

/**
 * Refresh always restarts at page 1. Load-more asks for firstPage + 1; both drive
 * loadTransfers2.
 */
class MyTransferSecondRefreshListener implements XListViewListener {
    final MyTransferActivity activity;

    MyTransferSecondRefreshListener(MyTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadTransfers2(false, 1);
    }

    @Override
    public void onLoadMore() {
        activity.loadTransfers2(false, activity.firstPage + 1);
    }

}
