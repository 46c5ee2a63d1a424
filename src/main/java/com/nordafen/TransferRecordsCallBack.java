/*
 * Applies one page of transfer records to listView4 of MyTransferActivity, storing it in dataList,
 * adapter4 and firstPage and toggling emptyImage4. A successful result also passes its income rate
 * to app.setRate. The loading dialog is shown and hidden only when showLoading was set, and
 * refreshList4 runs after a network failure and after either success branch.
 */
package com.nordafen;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.adapter.TransferAdapter2;
import com.nordafen.bean.TransferList;
import com.nordafen.util.AppUtils;

class TransferRecordsCallBack extends RequestCallBack<String> {
    final MyTransferActivity activity;
    private final boolean showLoading;
    private final int page;

    TransferRecordsCallBack(MyTransferActivity activity, boolean showLoading, int page) {
        this.activity = activity;
        this.showLoading = showLoading;
        this.page = page;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        if (showLoading) AppUtils.hideLoading(activity.context);
        AppUtils.showToast(activity.context, "网络异常，请稍后重试");
        activity.refreshList4();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (showLoading) AppUtils.showNetworkLoading(activity.context);
    }

    @Override
    public void onSuccess(ResponseInfo<String> info) {
        if (showLoading) AppUtils.hideLoading(activity.context);
        TransferList result = TransferList.parse_2(info.result);
        if (result.isResult()) {
            // The rate is refreshed from each successful page, including load-more pages, before
            // the list is changed.
            activity.app.setRate(result.getNordafenIncomeRate());
            activity.firstPage = page;
            // Page 1, or any page while adapter4 is null, replaces dataList and builds a new
            // TransferAdapter2; later pages append to it.
            if (activity.adapter4 != null && page != 1) {
                activity.dataList.addAll(result.getTransfers());
                activity.adapter4.setData(activity.dataList);
            } else {
                // The same dataList field is replaced and appended to by TransferListCallBack, so
                // it holds whichever list wrote it last.
                activity.dataList = result.getTransfers();
                activity.adapter4 = new TransferAdapter2(activity.context, activity.dataList);
                activity.listView4.setAdapter(activity.adapter4);
            }
            if (activity.dataList.size() > 0) {
                activity.emptyImage4.setVisibility(View.GONE);
            } else {
                activity.emptyImage4.setVisibility(View.VISIBLE);
            }
            // Load-more follows the size of this page alone: with pageSize 10, 10 items turn it on
            // and 6 turn it off.
            if (result.getTransfers().size() < activity.pageSize) {
                activity.listView4.setPullLoadEnable(false);
            } else {
                activity.listView4.setPullLoadEnable(true);
            }
        } else {
            AppUtils.showToast(activity.context, result.getMessage());
        }
        activity.refreshList4();
    }
}
