/*
 * Loads the first tie page data for DonateTieActivity, showing loading on start and hiding it on
 * either outcome, and redraws the screen when the parsed page bean reports success.
 */
package com.nordafen;

import android.annotation.SuppressLint;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.bean.FirstTiePageBean;
import com.nordafen.util.AppUtils;

class TiePageCallback extends RequestCallBack {
    final DonateTieActivity activity;

    TiePageCallback(DonateTieActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException arg0, String arg1) {
        AppUtils.hideLoading(activity.context);
        AppUtils.showToast(activity.context, "网络异常，请稍后重试");
    }

    @Override
    public void onStart() {
        super.onStart();
        AppUtils.showNetworkLoading(activity.context);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onSuccess(ResponseInfo arg0) {
        AppUtils.hideLoading(activity.context);
        // pageBean is overwritten before the result check, so even a failed reply replaces the
        // previous bean; refreshViews runs only on success and the failure path shows the bean's
        // message.
        activity.pageBean = FirstTiePageBean.parse_2((String) arg0.result);
        if (activity.pageBean.isResult()) {
            activity.refreshViews();
        } else {
            AppUtils.showToast(activity.context, activity.pageBean.getMessage());
        }
    }
}
