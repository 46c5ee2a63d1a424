/*
 * Handles the HTTP reply to the mobile-binding request made from InputCheckCodeActivity, as an
 * xUtils string callback. onStart shows a loading indicator, and onSuccess and onFailure each hide
 * it first. When the server accepts the binding, listeners are told by broadcast,
 * SuccessBindActivity is opened and the input screen is closed. When it refuses, the server's
 * message is shown.
 */
package com.nordafen;

import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BaseEntity;

class BindMobileRequestCallback extends RequestCallBack<String> {
    final InputCheckCodeActivity activity;

    BindMobileRequestCallback(InputCheckCodeActivity inputCheckCodeActivity) {
        activity = inputCheckCodeActivity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        AppUtils.hideLoading(activity.context);
        AppUtils.showToast(activity.context, "网络异常，请稍后重试！");
    }

    @Override
    public void onStart() {
        super.onStart();
        AppUtils.showNetworkLoading(activity.context);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        AppUtils.hideLoading(activity.context);
        String result = responseInfo.result;
        BaseEntity entity = BaseEntity.parse(result);
        // isResult carries the server's verdict, and on refusal the toast text comes from the same
        // parsed entity.
        if (entity.isResult()) {
            AppUtils.showToast(activity.context, "手机号绑定成功");
            // The broadcast is sent from the activity while it is still running, before finish
            // below, and receivers match on this exact action string.
            activity.sendBroadcast(new Intent("www.nordafen.successbindmobile"));
            AppUtils.startActivityWithBundle(activity.context,
                    SuccessBindActivity.class, null);
            activity.finish();
        } else {
            AppUtils.showToast(activity.context, entity.getMessage());
        }
 
    }
}
