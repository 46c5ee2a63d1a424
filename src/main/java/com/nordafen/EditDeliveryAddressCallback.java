package com.nordafen;

import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BaseEntity;

/**
 * EditDeliveryAddressActivity 编辑收货地址接口的回调
 */
class EditDeliveryAddressCallback extends RequestCallBack {

    final EditDeliveryAddressActivity activity;

    EditDeliveryAddressCallback(EditDeliveryAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        AppUtils.showToast(activity.context, "网络异常，请稍后重试");
    }

    @Override
    public void onSuccess(ResponseInfo responseInfo) {
        BaseEntity entity = BaseEntity.parse((String) responseInfo.result);
        if (entity.isResult()) {
            // Receivers registered for this action are notified before the screen is closed.
            activity.sendBroadcast(new Intent("www.nordafen.editdeliveryaddress"));
            activity.finish();
        } else {
            AppUtils.showToast(activity.context, entity.getMessage());
        }
    }
}
