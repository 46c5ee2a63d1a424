package com.nordafen;

import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.util.BaseEntity;

/**
 * 请求成功后发送加价广播的回调
 */
class AddPriceBroadcastCallback extends RequestCallBack<String> {

    final ConformReceiverActivity activity;

    AddPriceBroadcastCallback(ConformReceiverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException e, String s) {
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        BaseEntity entity = BaseEntity.parse(responseInfo.result);
        // On a rejected result the parsed message is not shown, so the user gets no feedback.
        if (entity.isResult()) {
            activity.sendBroadcast(new Intent("www.add.price"));
        }
    }
}
