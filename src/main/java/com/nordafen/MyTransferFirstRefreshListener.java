package com.nordafen;

import com.util.dingyc.resource.XListViewListener;

/**
 * Refresh always restarts at page 1. Load-more asks for firstPage + 1, for example 4
 * after page 3.
 */
class MyTransferFirstRefreshListener implements XListViewListener {
    final MyTransferActivity activity;

    MyTransferFirstRefreshListener(MyTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadTransfers1(false, 1);
    }

    @Override
    public void onLoadMore() {
        activity.loadTransfers1(false, activity.firstPage + 1);
    }

}
