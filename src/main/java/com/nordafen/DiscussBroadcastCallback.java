package com.nordafen;

import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.util.BaseEntity;

/**
 * 请求成功后发送讨论广播的回调
 */
class DiscussBroadcastCallback extends RequestCallBack<String> {

    final ConformReceiverActivity activity;

    DiscussBroadcastCallback(ConformReceiverActivity activity) {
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
        // A rejected result is dropped without showing its message.
        if (entity.isResult()) {
            activity.sendBroadcast(new Intent("www.nordafen.discuss"));
        }
    }
}
