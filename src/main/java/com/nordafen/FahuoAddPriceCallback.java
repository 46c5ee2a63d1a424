package com.nordafen;

import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.util.BaseEntity;

/**
 * FahuoActivity 发货界面加价请求接口回调
 */
class FahuoAddPriceCallback extends RequestCallBack {

    final FahuoActivity activity;

    FahuoAddPriceCallback(FahuoActivity activity) {
        this.activity = activity;
    }

    public void onFailure(HttpException e, String msg) {

    }

    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(ResponseInfo responseInfo) {
        // Only the result flag is checked; the message field is not read.
        BaseEntity entity = BaseEntity.parse((String) responseInfo.result);
        if(entity.isResult()) {
            activity.sendBroadcast(new Intent("www.add.price"));
        }
    }
}
