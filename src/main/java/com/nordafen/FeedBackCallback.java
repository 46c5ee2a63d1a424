/*
 * Handles the reply to a feedback submission. A network loading indicator covers the request and
 * is hidden on either outcome. The screen closes only when the server reports success; otherwise a
 * toast is shown.
 */
package com.nordafen;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BaseEntity;

/**
 * FeedBackActivity 接口回调
 */
class FeedBackCallback extends RequestCallBack {
    final FeedBackActivity activity;

    FeedBackCallback(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException e, String msg) {

        AppUtils.hideLoading(activity.context);
        AppUtils.showToast(activity.context, "");
    }

    @Override
    public void onStart() {
        super.onStart();
        AppUtils.showNetworkLoading(activity.context);
    }

    @Override
    public void onSuccess(ResponseInfo responseInfo) {

        AppUtils.hideLoading(activity.context);
        BaseEntity entity = BaseEntity.parse((String) responseInfo.result);

        // No toast is shown on success; closing the activity is the only feedback.
        if(entity.isResult()) {

            activity.finish();
        } else {
            AppUtils.showToast(activity.context, entity.getMessage());
        }
    }
}
