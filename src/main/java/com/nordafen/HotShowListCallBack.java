/*
 * Handles one page of the hot show list for ShowActivity. On success it records the page number
 * and then either rebuilds list2 and its adapter or appends the page to list2. It also toggles the
 * empty view and turns off load-more when a page comes back short. showProgress decides whether
 * the loading dialog and failure toast appear. Both success and failure end in refreshList2().
 */
package com.nordafen;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.adapter.PhotoAdapter;
import com.nordafen.bean.PhotoList;
import com.nordafen.util.AppUtils;

/**
 * Callback for loading the hot show list.
 */
class HotShowListCallBack extends RequestCallBack<String> {
    /**
     * ShowPageChangeListener passes true for the tab's first load; HotShowPagingListener passes
     * false for refresh and load-more.
     */
    private final boolean showProgress;
    final ShowActivity activity;
    /**
     * The page this request fetched; on success it is stored in pageNo, so the next load-more asks
     * for page + 1.
     */
    private final int page;

    HotShowListCallBack(ShowActivity activity, boolean showProgress, int page) {
        this.activity = activity;
        this.showProgress = showProgress;
        this.page = page;
    }

    @Override
    public void onFailure(HttpException arg0, String msg) {
        if (showProgress) {
            AppUtils.hideLoading(activity.context);
            AppUtils.showToast(activity.context, "网络异常，请重试");
        }
        activity.refreshList2();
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

        // pageNo is set before the result flag is checked, so a response that reports no result
        // still advances the page.
        activity.pageNo = page;
        PhotoList listModel = PhotoList.parse_2(arg0.result);
        if (listModel.isResult()) {
            // Page 1 always replaces the list, so a pull-to-refresh discards earlier pages instead
            // of appending to them.
            if (activity.allShowAdapter == null || page == 1) {
                activity.list2 = listModel.getDatas();
                activity.allShowAdapter = new PhotoAdapter(activity.context, activity.list2);
                activity.listView2.setAdapter(activity.allShowAdapter);
            } else {
                activity.list2.addAll(listModel.getDatas());
                activity.allShowAdapter.setPhotos(activity.list2);
            }
            // The empty view shows only when the rebuilt or extended list holds no items.
            if (activity.list2 != null && activity.list2.size() == 0) {
                activity.emptyView2.setVisibility(View.VISIBLE);
            } else {
                activity.emptyView2.setVisibility(View.GONE);
            }
        } else {
            AppUtils.showToast(activity.context, listModel.getMessage());
        }
        // A page shorter than pageSize means no more data. If pageSize were 20, a page of 12 turns
        // load-more off, and nothing in this class turns it back on.
        if (listModel.getDatas().size() < activity.pageSize) {
            activity.listView2.setPullLoadEnable(false);
        }
        // Runs on success and on failure alike.
        activity.refreshList2();
    }
}
