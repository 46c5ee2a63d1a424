/*
 * Handles the order payment request from the payment screen, with a loading indicator while it
 * runs. On success it updates the app's stored balance with the remaining money from the response.
 * It then opens the success screen with the order, transfer, price and photo details and closes
 * the payment screen. On a rejected result or a network failure it shows a message and stays.
 */
package com.nordafen;

import android.os.Bundle;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BaseEntity;

class PaymentStatusCallback extends RequestCallBack<String> {

    final ConformAlipayActivity activity;

    PaymentStatusCallback(ConformAlipayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException e, String s) {
        AppUtils.hideLoading(activity.context);
        AppUtils.showToast(activity.context, "网络异常，请稍后重试");
    }

    @Override
    public void onStart() {
        super.onStart();
        AppUtils.showNetworkLoading(activity.context);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        AppUtils.hideLoading(activity.context);
        BaseEntity entity = BaseEntity.parse(responseInfo.result);
        if (entity.isResult()) {
            // The balance is taken from the server response, not computed on the device.
            activity.app.setMoney(entity.getRemainMoney());
            Bundle bundle = new Bundle();
            bundle.putString("orderId", activity.orderId);
            bundle.putString("photoUrl", activity.photoUrl);
            // These read orderDetail, so it must already be loaded when the response arrives.
            bundle.putString("receiverId", activity.orderDetail.getIssuer());
            bundle.putString("transferId", activity.orderDetail.getTransferId());
            bundle.putString("pid", activity.pid);
            // The price passed on is always the deal amount, even when balance covered part of the
            // charge.
            bundle.putString("price", activity.orderDetail.getDealAmount());
            AppUtils.startActivityWithBundle(activity.context, PaySuccessActivity.class, bundle);
            activity.finish();
        } else {
            AppUtils.showToast(activity.context, entity.getMessage());
        }
    }
}
