package com.nordafen;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.adapter.ZanAdapter;
import com.nordafen.bean.ZanBeanList;
import com.nordafen.util.AppUtils;

/**
 * Loads one page of the like list for ShowZanActivity and either replaces the list or appends to
 * it. finishRefresh is called after every success and every failure, so the list's refresh state
 * always ends.
 */
class ZanCallback extends RequestCallBack<String> {
    /**
     * When false, no loading dialog is shown or hidden, though errors still appear as toasts.
     */
    private final boolean showLoading;
    final ShowZanActivity activity;
    /**
     * The requested page number. It is copied to activity.page only when the server accepts the
     * request, so a failed load leaves the current page unchanged.
     */
    private final int page;

    ZanCallback(ShowZanActivity showZanActivity, boolean b, int page) {
        this.activity = showZanActivity;
        this.showLoading = b;
        this.page = page;
    }

    @Override
    public void onFailure(HttpException arg0, String arg1) {
        if (showLoading) {
            AppUtils.hideLoading(activity.context);
        }
        AppUtils.showToast(activity.context, "您的网络异常，请重新尝试！");
        activity.finishRefresh();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (showLoading) {
            AppUtils.showNetworkLoading(activity.context);
        }
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        if (showLoading) {
            AppUtils.hideLoading(activity.context);
        }
        ZanBeanList bean = ZanBeanList.parseZanBeanList(responseInfo.result);
        if (bean.isResult()) {
            activity.page = page;
            // A page shorter than pageSize is taken as the last page. With pageSize 10, a page of
            // 7 turns off further loading.
            if (bean.getInfos().size() < activity.pageSize) {
                activity.listView.setPullLoadEnable(false);
            }
            // Page 1, or a missing adapter, replaces the list and creates a new adapter. Later
            // pages are appended to zanList and pushed to the existing adapter.
            if (activity.zanAdapter != null && page != 1) {
                activity.zanList.addAll(bean.getInfos());
                activity.zanAdapter.setZans(activity.zanList);
            } else {
                activity.zanList = bean.getInfos();
                activity.zanAdapter = new ZanAdapter(
                        activity.context, activity.zanList);
                activity.listView.setAdapter(activity.zanAdapter);
            }
        } else {
            AppUtils.showToast(activity.context, bean.getMessage());
        }
        activity.finishRefresh();
    }
}
