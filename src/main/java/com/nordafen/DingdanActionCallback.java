package com.nordafen;

import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BaseEntity;

class DingdanActionCallback extends RequestCallBack<String> {

    final DingdanDetailActivity activity;

    DingdanActionCallback(DingdanDetailActivity activity) {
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
            // Both branches show the server's message; only a successful result also sends the
            // broadcast.
            AppUtils.showToast(activity.context, entity.getMessage());
            activity.context.sendBroadcast(new Intent("www.nordafen.fahuo"));
        } else {
            AppUtils.showToast(activity.context, entity.getMessage());
        }
    }
}
