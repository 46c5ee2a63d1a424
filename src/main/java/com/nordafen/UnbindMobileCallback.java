/*
 * Handles the reply to a mobile unbind request behind a loading indicator. On a positive result it
 * confirms with a toast, sends the unbind broadcast, which AnquanReceiver handles by reloading the
 * security info, and closes the screen. Otherwise it shows the server's message and stays open.
 */
package com.nordafen;

import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BaseEntity;

class UnbindMobileCallback extends RequestCallBack<String> {

    UnbindMobileCallback(AlreadyBindMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        AppUtils.showNetworkLoading(activity.context);
    }

    @Override
    public void onFailure(HttpException arg0, String arg1) {
        AppUtils.hideLoading(activity.context);
        AppUtils.showToast(activity.context, "网络异常，请稍后重试！");
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        AppUtils.hideLoading(activity.context);
        BaseEntity entity = BaseEntity.parse(response.result);
        if (entity.isResult()) {
            AppUtils.showToast(activity.context, "解除绑定成功");
            // Sent before finish, while this activity is still alive to send it.
            activity.sendBroadcast(new Intent("www.jiechubind.com"));
            activity.finish();
        } else {
            AppUtils.showToast(activity.context, entity.getMessage());
        }
    }
    final AlreadyBindMobileActivity activity;
}
