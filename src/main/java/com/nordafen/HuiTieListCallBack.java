/*
 * Applies one page of a server list to listView2 of MyTieActivity, keeping dataList3, adapter3,
 * firstPage and emptyImage2 in step. The loading dialog is shown in onStart and hidden on either
 * outcome only when showLoading was set, and refreshList2 runs after a network failure and after
 * either success branch.
 */
package com.nordafen;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.adapter.HuiTieAdapter;
import com.nordafen.bean.HuiTieList;
import com.nordafen.util.AppUtils;

class HuiTieListCallBack extends RequestCallBack<String> {
    final MyTieActivity activity;
    private final boolean showLoading;
    private final int page;

    HuiTieListCallBack(MyTieActivity activity, boolean showLoading, int page) {
        this.activity = activity;
        this.showLoading = showLoading;
        this.page = page;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        if (showLoading) AppUtils.hideLoading(activity.context);
        AppUtils.showToast(activity.context, "网络异常，请稍后重试");
        activity.refreshList2();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (showLoading)
            AppUtils.showNetworkLoading(activity.context);
    }

    @Override
    public void onSuccess(ResponseInfo<String> info) {
        if (showLoading) AppUtils.hideLoading(activity.context);
        HuiTieList result = HuiTieList.parse_2(info.result);
        if (result.isResult()) {
            activity.firstPage = page;
            // Page 1, or any page while adapter3 is still null, rebuilds the list from this
            // response; later pages append, so page 3 adds its items after those of pages 1 and 2.
            if (activity.adapter3 != null && page != 1) {
                activity.dataList3.addAll(result.getHuiTieList());
                activity.adapter3.setComments(activity.dataList3);
            } else {
                activity.dataList3 = result.getHuiTieList();
                if (activity.adapter3 != null) {
                    // Of the MyTie list callbacks, only this one calls releasePlayer on the old
                    // adapter before replacing it.
                    activity.adapter3.releasePlayer();
                }
                activity.adapter3 = new HuiTieAdapter(activity.context, activity.dataList3);
                activity.listView2.setAdapter(activity.adapter3);
            }
            // A short page, such as 7 items when pageSize is 10, switches load-more off; a full
            // page leaves the setting as it was, since nothing here turns it back on.
            if (result.getHuiTieList().size() < activity.pageSize) {
                activity.listView2.setPullLoadEnable(false);
            }
            if (activity.dataList3.size() == 0) {
                activity.emptyImage2.setVisibility(View.VISIBLE);
            } else {
                activity.emptyImage2.setVisibility(View.GONE);
            }
        } else {
            AppUtils.showToast(activity.context, result.getMessage());
        }
        activity.refreshList2();
    }
}
