/*
 * Applies one page of a server list to listView4 of MyTieActivity, keeping dataList2, adapter2,
 * firstPage and emptyImage4 in step. The loading dialog is shown in onStart and hidden on either
 * outcome only when showLoading was set, and refreshList4 runs after a network failure and after
 * either success branch.
 */
package com.nordafen;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.adapter.PostAdapter;
import com.nordafen.bean.TieList;
import com.nordafen.util.AppUtils;

class TieListCallBack extends RequestCallBack<String> {
    final MyTieActivity activity;
    private final boolean showLoading;
    private final int page;

    TieListCallBack(MyTieActivity activity, boolean showLoading, int page) {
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
        TieList result = TieList.parse_2(info.result);
        if (result.isResult()) {
            // firstPage is the same activity field the other MyTie list callbacks write, and each
            // refresh listener's load-more asks for it plus one.
            activity.firstPage = page;
            // Page 1, or any page while adapter2 is null, replaces dataList2 and builds a new
            // PostAdapter; later pages append to the current list.
            if (activity.adapter2 != null && page != 1) {
                activity.dataList2.addAll(result.getTieList());
                activity.adapter2.setPosts(activity.dataList2);
            } else {
                activity.dataList2 = result.getTieList();
                activity.adapter2 = new PostAdapter(activity.context, activity.dataList2);
                activity.listView4.setAdapter(activity.adapter2);
            }
            // A short page, such as 4 items when pageSize is 10, switches load-more off; nothing
            // here turns it back on.
            if (result.getTieList().size() < activity.pageSize) {
                activity.listView4.setPullLoadEnable(false);
            }
            if (activity.dataList2.size() == 0) {
                activity.emptyImage4.setVisibility(View.VISIBLE);
            } else {
                activity.emptyImage4.setVisibility(View.GONE);
            }
        } else {
            AppUtils.showToast(activity.context, result.getMessage());
        }
        activity.refreshList4();
    }
}
