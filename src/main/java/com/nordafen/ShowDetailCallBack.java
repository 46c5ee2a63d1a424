/*
 * Loads a show's details into ShowDetailActivity, using headerTitle as the status line. With
 * showLoading, the title becomes visible when the request starts and shows the failure text or the
 * server's message. On success the title is hidden, the divider shown, the parsed bean stored as
 * detailBean, and refreshViews() redraws the screen.
 */
package com.nordafen;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.bean.ShowDetailBean;

/**
 * Callback for loading show detail.
 */
class ShowDetailCallBack extends RequestCallBack<String> {
    /**
     * ZanCallBack passes false for its reload after a zan. Errors then leave the header untouched.
     */
    private final boolean showLoading;
    final ShowDetailActivity activity;

    ShowDetailCallBack(ShowDetailActivity activity, boolean showLoading) {
        this.activity = activity;
        this.showLoading = showLoading;
    }

    @Override
    public void onFailure(HttpException arg0, String msg) {
        if (showLoading) {
            activity.headerTitle.setText("秀信息加载失败");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (showLoading) {
            activity.headerTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccess(ResponseInfo<String> arg0) {
        ShowDetailBean listModel = ShowDetailBean.parse_2(arg0.result);
        if (listModel.isResult()) {
            activity.headerTitle.setVisibility(View.GONE);
            activity.headerDivider.setVisibility(View.VISIBLE);
            activity.detailBean = listModel;
            activity.refreshViews();
        } else {
            if (showLoading) {
                activity.headerTitle.setText(listModel.getMessage());
            }
        }
    }
}
