/*
 * Follows the email binding request of InputEmailCheckcodeActivity, showing a loading indicator on
 * start and hiding it when the request ends either way. On success the response text is parsed
 * into a BaseEntity. A true result toasts success, broadcasts the bind-email action, opens the
 * success screen and closes the activity. Otherwise the server's message is toasted.
 */
package com.nordafen;

import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BaseEntity;

class InputEmailCallback extends RequestCallBack {

    InputEmailCallback(InputEmailCheckcodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException arg0, String arg1) {
        AppUtils.hideLoading(activity.context);
        AppUtils.showToast(activity.context, "");
    }

    @Override
    public void onStart() {
        super.onStart();
        AppUtils.showNetworkLoading(activity.context);
    }

    @Override
    public void onSuccess(ResponseInfo info) {
        AppUtils.hideLoading(activity.context);
        BaseEntity entity = BaseEntity.parse((String) info.result);
        if (entity.isResult()) {
            AppUtils.showToast(activity.context, "邮箱绑定成功");
            // Any receiver registered for this action learns of the binding before this screen is
            // finished.
            activity.sendBroadcast(new Intent("www.nordafen.bindemailsuccess"));
            AppUtils.startActivityWithBundle(activity.context, SuccessBindEmailActivity.class, null);
            activity.finish();
        } else {
            AppUtils.showToast(activity.context, entity.getMessage());
        }
    }

    final InputEmailCheckcodeActivity activity;
}
