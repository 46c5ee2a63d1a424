/*
 * Drives donation-site loading from the pull list: refresh reloads page 1 and load-more requests
 * the page after the last loaded one, both without the loading indicator.
 */
package com.nordafen;

import com.util.dingyc.resource.XListViewListener;

class DonationUnitPickerListener implements XListViewListener {
    final DonationUnitActivity activity;

    DonationUnitPickerListener(DonationUnitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // 下拉刷新
        activity.loadSites(activity.location[1], activity.location[0], activity.distance, false, 1);
    }

    /**
     * Because DonationSiteCallback sets page only on success, a failed load-more asks for the same
     * page again next time.
     */
    @Override
    public void onLoadMore() {
        // 上拉加载
        activity.loadSites(activity.location[1], activity.location[0], activity.distance, false, activity.page + 1);
    }
}
