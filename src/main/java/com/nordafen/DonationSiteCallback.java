/*
 * Handles one page of donation-site results for the site list screen. The constructor fixes
 * whether a loading indicator is shown and which page was requested; on success the page is merged
 * into the activity's siteList and adapter, the activity's page counter is set, and pull-to-load
 * is switched by the page size. Both outcomes end by updating the refresh time.
 */
package com.nordafen;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.adapter.DonationSiteAdapter;
import com.nordafen.bean.DonationSiteList;
import com.nordafen.util.AppUtils;

/**
 * 捐赠点相关回调方法
 */
class DonationSiteCallback extends RequestCallBack {
    final DonationUnitActivity activity;
    /**
     * The requested page number; it is written to the activity only after a successful reply.
     */
    private final int page;
    private final boolean showProgress;

    DonationSiteCallback(DonationUnitActivity activity, boolean showProgress, int page) {
        this.activity = activity;
        this.showProgress = showProgress;
        this.page = page;
    }

    @Override
    public void onFailure(HttpException arg0, String arg1) {
        if (showProgress) {
            AppUtils.hideLoading(activity.context);
        }
        AppUtils.showToast(activity.context, "网络异常，请稍后重试");
        activity.updateRefreshTime();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (showProgress) {
            AppUtils.showNetworkLoading(activity.context);
        }
    }

    @Override
    public void onSuccess(ResponseInfo arg0) {
        if (showProgress) {
            AppUtils.hideLoading(activity.context);
        }
        DonationSiteList sites = DonationSiteList.parse_2((String) arg0.result);
        if (sites.isResult()) {
            activity.page = page;
            // Page 1, or no adapter yet, replaces the list and adapter; later pages are appended
            // to siteList and pushed to the existing adapter.
            if (activity.adapter == null || page == 1) {
                activity.siteList = sites.getdList();
                activity.adapter = new DonationSiteAdapter(activity.context, activity.siteList);
                activity.listView.setAdapter(activity.adapter);
            } else {
                activity.siteList.addAll(sites.getdList());
                activity.adapter.setSites(activity.siteList);
            }
            // A full page is taken as 10 items: a page of 7 turns loading more off, while a page
            // of 10 keeps it on.
            if (sites.getdList().size() < 10) {// 加载完全了
                activity.listView.setPullLoadEnable(false);
            } else {
                activity.listView.setPullLoadEnable(true);
            }
        } else {
            AppUtils.showToast(activity.context, sites.getMessage());
        }
        activity.updateRefreshTime();
    }
}
