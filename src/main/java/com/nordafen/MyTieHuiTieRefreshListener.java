/*
 * Pull-to-refresh reloads page 1 through loadDonateTies2 without the loading dialog; load-more
 * requests firstPage + 1, for example 3 after page 2.
 */
package com.nordafen;

import com.util.dingyc.resource.XListViewListener;

class MyTieHuiTieRefreshListener implements XListViewListener {
    final MyTieActivity activity;

    MyTieHuiTieRefreshListener(MyTieActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadDonateTies2(false, 1);
    }

    @Override
    public void onLoadMore() {
        activity.loadDonateTies2(false, activity.firstPage + 1);
    }

}
