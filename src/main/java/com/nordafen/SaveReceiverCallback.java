package com.nordafen;

import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BaseEntity;
import com.nordafen.util.StringUtils;

class SaveReceiverCallback extends RequestCallBack<String> {

    final ConformReceiverActivity activity;
    private final String action;

    SaveReceiverCallback(ConformReceiverActivity activity, String action) {
        this.activity = activity;
        this.action = action;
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
            activity.sendBroadcast(new Intent("www.nordafen.fahuo"));
            // A blank pid is replaced with an empty string before it is sent with either
            // confirmation.
            if (StringUtils.isBlank(activity.pid)) {
                activity.pid = "";
            }
            if ("6".equals(action)) {
                // The argument order differs: the buyer call takes pid before price, while the
                // seller call takes price before pid.
                activity.saveBuyerConfirm(activity.transferId, activity.receiverId, activity.pid, activity.price);
            }
            if ("12".equals(action)) {
                activity.saveSellerConfirm(activity.transferId, activity.receiverId, activity.price, activity.pid);
            }
            // For any other action code the screen still closes, after only the broadcast.
            activity.finish();
        } else {
            AppUtils.showToast(activity.context, entity.getMessage());
        }
    }
}
