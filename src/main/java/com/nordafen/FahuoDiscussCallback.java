package com.nordafen;

import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.util.BaseEntity;

/**
 * FahuoActivity 接口回调，成功后发送讨论广播
 */
class FahuoDiscussCallback extends RequestCallBack {

    final FahuoActivity activity;

    FahuoDiscussCallback(FahuoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException e, String msg) {

    }

    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(ResponseInfo responseInfo) {
        BaseEntity entity = BaseEntity.parse((String) responseInfo.result);
        // Nothing on the activity is changed here; the broadcast is the only effect.
        if(entity.isResult()){
            activity.sendBroadcast(new Intent("www.nordafen.discuss"));
        }
    }
}
