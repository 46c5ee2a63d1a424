/*
 * Loads one page of a tie's comments in issuer-only mode. It sets showIssuerOnly to true, gives
 * the issuer-only button the attach icon and does not call refreshViews. Page 1, or a first load,
 * replaces the adapter over a fresh list in selectedPics, while later pages are appended.
 * Refreshing stops on every outcome.
 */
package com.nordafen;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.adapter.TieAdapter;
import com.nordafen.bean.TieDetail;
import com.nordafen.util.AppUtils;

class TieDetailReverseCommentsCallBack extends RequestCallBack<String> {

    final TieDetailActivity activity;
    
    /**
     * Controls whether the loading dialog is shown at start and hidden on either outcome.
     */
    private final boolean showLoading;
    
    /**
     * The requested page; it is stored in currentPage only on success.
     */
    private final int page;
    
    /**
     * Passed to each new TieAdapter that is built.
     */
    private final String type;
    
    TieDetailReverseCommentsCallBack(TieDetailActivity activity, boolean showLoading, int page, String type) {
        this.activity = activity;
        this.showLoading = showLoading;
        this.page = page;
        this.type = type;
    }

    @Override
    public void onFailure(HttpException arg0, String arg1) {
        if (showLoading) {
            AppUtils.hideLoading(activity.context);
        }
        AppUtils.showToast(activity.context, "网络异常，请稍后重试");
        activity.stopRefresh();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (showLoading) {
            AppUtils.showNetworkLoading(activity.context);
        }
    }

    @Override
    public void onSuccess(ResponseInfo<String> arg0) {
        if (showLoading) {
            AppUtils.hideLoading(activity.context);
        }
        activity.tieDetail = TieDetail.parse_2(arg0.result);
        if (activity.tieDetail.isResult()) {
            activity.showIssuerOnly = true;
            activity.issuerOnlyButton.setCompoundDrawables(null,
                    activity.attachIcon, null, null);
            activity.currentPage = page;
            // The old adapter's player is released before a new adapter replaces it.
            if (activity.tieCommentAdapter == null || page == 1) {
                activity.selectedPics = activity.tieDetail.getCommContents();
                if (activity.tieCommentAdapter != null) {
                    activity.tieCommentAdapter.releasePlayer();
                }
                activity.tieCommentAdapter = new TieAdapter(activity.context,
                        activity.selectedPics, activity.tieDetail
                                .getIssuerId(), type);
                activity.listView.setAdapter(activity.tieCommentAdapter);
            } else {
                activity.selectedPics.addAll(activity.tieDetail.getCommContents());
                activity.tieCommentAdapter.setItems(activity.selectedPics);
            }
            // A page shorter than pageSize is taken as the last one: with pageSize 10 and 7 items
            // returned, load-more is turned off.
            if (activity.tieDetail.getCommContents().size() < activity.pageSize) {
                activity.listView.setPullLoadEnable(false);
            }
        } else {
            // A failed result leaves the current list and mode unchanged and toasts the server
            // message.
            AppUtils.showToast(activity.context, activity.tieDetail.getMessage());
        }
        activity.stopRefresh();
    }
}
