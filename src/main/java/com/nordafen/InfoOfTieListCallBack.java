/*
 * Applies one page of a server list to listView3 of MyTieActivity, keeping dataList4, adapter4,
 * firstPage and emptyImage3 in step. The loading dialog is shown and hidden only when showLoading
 * was set, and refreshList3 runs after a network failure and after either success branch.
 */
package com.nordafen;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.adapter.InfoOfTieAdapter;
import com.nordafen.bean.InfoOfTieList;
import com.nordafen.util.AppUtils;

class InfoOfTieListCallBack extends RequestCallBack<String> {
    final MyTieActivity activity;
    private final boolean showLoading;
    private final int page;

    InfoOfTieListCallBack(MyTieActivity activity, boolean showLoading, int page) {
        this.activity = activity;
        this.showLoading = showLoading;
        this.page = page;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        if (showLoading) AppUtils.hideLoading(activity.context);
        AppUtils.showToast(activity.context, "网络异常，请稍后重试");
        activity.refreshList3();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (showLoading) AppUtils.showNetworkLoading(activity.context);
    }

    @Override
    public void onSuccess(ResponseInfo<String> info) {
        if (showLoading) AppUtils.hideLoading(activity.context);
        InfoOfTieList result = InfoOfTieList.parse_2(info.result);
        if (result.isResult()) {
            // The page is recorded only on a successful result, so after a failed load-more the
            // next one asks again for the same firstPage + 1.
            activity.firstPage = page;
            // Page 1, or any page while adapter4 is null, replaces dataList4 and builds a new
            // adapter; any other page appends to the existing list.
            if (activity.adapter4 != null && page != 1) {
                activity.dataList4.addAll(result.getInfoList());
                activity.adapter4.setInfoList(activity.dataList4);
            } else {
                activity.dataList4 = result.getInfoList();
                activity.adapter4 = new InfoOfTieAdapter(activity.dataList4, activity.context);
                activity.listView3.setAdapter(activity.adapter4);
            }
            // The end is judged by this response alone: with pageSize 10, a page of 10 keeps
            // load-more as it was, while 9 switches it off.
            if (result.getInfoList().size() < activity.pageSize) {
                activity.listView3.setPullLoadEnable(false);
            }
            if (activity.dataList4.size() == 0) {
                activity.emptyImage3.setVisibility(View.VISIBLE);
            } else {
                activity.emptyImage3.setVisibility(View.GONE);
            }
        } else {
            AppUtils.showToast(activity.context, result.getMessage());
        }
        activity.refreshList3();
    }
}
