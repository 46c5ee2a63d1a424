/*
 * Follows the request that publishes a missing-person record from LastAddLostInfoActivity, showing
 * a loading indicator while it runs and hiding it on either outcome. A network failure toasts a
 * retry notice, and a parsed response with a false result toasts the server message. On success it
 * broadcasts the lost-list update action and shows a confirmation dialog. Confirming that dialog
 * closes the activity through LastAddLostDoneListener.
 */
package com.nordafen;

import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BaseEntity;
import com.nordafen.view.ConfirmDialog;

class LastAddLostCallback extends RequestCallBack {

    LastAddLostCallback(LastAddLostInfoActivity activity) {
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

    @Override
    public void onSuccess(ResponseInfo info) {
        AppUtils.hideLoading(activity.context);
        BaseEntity entity = BaseEntity.parse((String) info.result);
        if (entity.isResult()) {
            activity.sendBroadcast(new Intent("www.nordafen.updateLost"));
            ConfirmDialog confirmDialog = ConfirmDialog.create(activity.context);
            confirmDialog.show(activity.context, "您已成功发布失踪信息，\"在这\"已将此条信息发布至\"打拐走失\"页面，同时已推送消息至所有\"在这\"打拐走失志愿者，一同帮您早日找回亲人！", "");
            confirmDialog.setOnConfirmListener(new LastAddLostDoneListener(this));
        } else {
            AppUtils.showToast(activity.context, entity.getMessage());
        }
    }

    final LastAddLostInfoActivity activity;
}
