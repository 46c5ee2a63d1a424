/*
 * Pull-to-refresh reloads page 1 through loadDonateTies1 without the loading dialog; load-more
 * requests firstPage + 1, such as 2 after page 1.
 */
package com.nordafen;

import com.util.dingyc.resource.XListViewListener;

class MyTieTieRefreshListener implements XListViewListener {
    final MyTieActivity activity;

    MyTieTieRefreshListener(MyTieActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadDonateTies1(false, 1);
    }

    @Override
    public void onLoadMore() {
        activity.loadDonateTies1(false, activity.firstPage + 1);
    }

}
