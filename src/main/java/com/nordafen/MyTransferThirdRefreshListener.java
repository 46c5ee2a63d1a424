package com.nordafen;

import com.util.dingyc.resource.XListViewListener;

/**
 * This listener drives loadTransfers4, not loadTransfers3. Refresh restarts at page 1, and
 * load-more asks for firstPage + 1.
 */
class MyTransferThirdRefreshListener implements XListViewListener {
    final MyTransferActivity activity;

    MyTransferThirdRefreshListener(MyTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadTransfers4(false, 1);
    }

    @Override
    public void onLoadMore() {
        activity.loadTransfers4(false, activity.firstPage + 1);
    }

}
