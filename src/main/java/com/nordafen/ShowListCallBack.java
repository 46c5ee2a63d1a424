/*
 * Handles one page of the city show list for ShowActivity. On success it stores the page in
 * pageIndex and then either rebuilds list1 with a new adapter or appends the page. It sets the
 * empty view from list1's size and turns off load-more after a short page. showProgress controls
 * the loading dialog and failure toast, and every outcome ends in refreshList1().
 */
package com.nordafen;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.adapter.PhotoAdapter2;
import com.nordafen.bean.PhotoList;
import com.nordafen.util.AppUtils;

/**
 * Callback for loading the show list of the selected city.
 */
class ShowListCallBack extends RequestCallBack<String> {
    /**
     * The requested page; once stored in pageIndex, ShowPagingListener asks for pageIndex + 1 on
     * the next load-more.
     */
    private final int page;
    /**
     * True only for the first load from ShowPageChangeListener; refresh, load-more and broadcast
     * reloads pass false.
     */
    private final boolean showProgress;
    final ShowActivity activity;

    ShowListCallBack(ShowActivity activity, boolean showProgress, int page) {
        this.activity = activity;
        this.showProgress = showProgress;
        this.page = page;
    }

    @Override
    public void onFailure(HttpException arg0, String msg) {
        if (showProgress) {
            AppUtils.hideLoading(activity.context);
            AppUtils.showToast(activity.context, "您的网络异常，请重新");
        }
        activity.refreshList1();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (showProgress) {
            AppUtils.showNetworkLoading(activity.context);
        }
    }

    @Override
    public void onSuccess(ResponseInfo<String> arg0) {
        if (showProgress) {
            AppUtils.hideLoading(activity.context);
        }

        // Stored before the result flag is checked, so even a response without a result moves
        // pageIndex.
        activity.pageIndex = page;
        PhotoList listModel = PhotoList.parse_2(arg0.result);
        if (listModel.isResult()) {
            // A missing adapter or page 1 starts a fresh list; any other page is appended to the
            // existing list1.
            if (activity.myShowAdapter == null || page == 1) {
                activity.list1 = listModel.getDatas();
                activity.myShowAdapter = new PhotoAdapter2(activity.context, activity.list1);
                activity.listView1.setAdapter(activity.myShowAdapter);
            } else {
                activity.list1.addAll(listModel.getDatas());
                activity.myShowAdapter.setPhotos(activity.list1);
            }
            // The empty view is shown only for a list with zero items and hidden otherwise.
            if (activity.list1 != null && activity.list1.size() == 0) {
                activity.emptyView1.setVisibility(View.VISIBLE);
            } else {
                activity.emptyView1.setVisibility(View.GONE);
            }
        } else {
            AppUtils.showToast(activity.context, listModel.getMessage());
        }
        // Fewer items than pageSize signals the last page, so load-more is turned off. This class
        // never turns it back on.
        if (listModel.getDatas().size() < activity.pageSize) {
            activity.listView1.setPullLoadEnable(false);
        }
        // Runs after success and failure alike.
        activity.refreshList1();
    }
}
