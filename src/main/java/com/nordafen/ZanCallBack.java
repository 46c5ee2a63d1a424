/*
 * Handles the response of a zan request from ShowDetailActivity, with the loading dialog shown for
 * its whole duration. On success it broadcasts the zan action with the show's id, which
 * ShowBroadcastReceiver uses to update the same show in ShowActivity's list1. It then reloads the
 * detail silently.
 */
package com.nordafen;

import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BaseEntity;

/**
 * Callback for zan (favorite) action on show detail.
 */
class ZanCallBack extends RequestCallBack<String> {
    final ShowDetailActivity activity;

    ZanCallBack(ShowDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException arg0, String msg) {
        AppUtils.hideLoading(activity.context);
        AppUtils.showToast(activity.context, "您的网络异常，请重新尝试");
    }

    @Override
    public void onStart() {
        super.onStart();
        AppUtils.showNetworkLoading(activity.context);
    }

    @Override
    public void onSuccess(ResponseInfo<String> arg0) {
        AppUtils.hideLoading(activity.context);
        BaseEntity listModel = BaseEntity.parse(arg0.result);
        if (listModel.isResult()) {
            Intent intent = new Intent("www.nordafen.zan.com");
            // Reads the id from detailBean, which must be non-null here.
            intent.putExtra("showId", activity.detailBean.getPhoto().getId());
            activity.sendBroadcast(intent);
            // false keeps headerTitle untouched during the reload.
            activity.loadDetail(activity.showId, false);
        } else {
            AppUtils.showToast(activity.context, listModel.getMessage());
        }
    }
}
