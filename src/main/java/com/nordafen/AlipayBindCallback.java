/*
 * Handles the reply to an account-binding request sent from the binding info screen. A loading
 * indicator is shown when the request starts and hidden on failure or success. On success the body
 * is parsed, and a positive result sends an update broadcast and closes the screen.
 */
package com.nordafen;

import android.annotation.SuppressLint;
import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BaseEntity;

class AlipayBindCallback extends RequestCallBack<String> {

    AlipayBindCallback(AlipayInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        AppUtils.showNetworkLoading(activity.context);
    }

    /**
     * A transport failure only hides the indicator and shows a retry toast, so the screen stays
     * open for another try.
     */
    @Override
    public void onFailure(HttpException arg0, String arg1) {
        AppUtils.hideLoading(activity.context);
        AppUtils.showToast(activity.context, "网络异常，请重试!");
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        AppUtils.hideLoading(activity.context);
        BaseEntity baseEntity = BaseEntity.parse(responseInfo.result);
        // Only a positive result closes the screen; otherwise the server's message is shown and
        // the user stays on the form.
        if (baseEntity.isResult()) {
            activity.sendBroadcast(new Intent("www.nordafen.alipay"));
            activity.finish();

        } else {
            AppUtils.showToast(activity.context, baseEntity.getMessage());
        }
    }

    final AlipayInfoActivity activity;
}
