package com.nordafen;

import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BaseEntity;
import com.nordafen.util.StringUtils;

/**
 * FahuoActivity 发货接口回调
 */
class FahuoSubmitCallback extends RequestCallBack {

    final FahuoActivity activity;
    /**
     * Selects the follow-up save: "4" calls saveSellerShipment, "10" calls saveBuyerShipment, and
     * any other value saves nothing.
     */
    private final String mode;

    FahuoSubmitCallback(FahuoActivity activity, String mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        AppUtils.hideLoading(activity.context);
        AppUtils.showToast(activity.context, "网络异常，请稍后重试");
    }

    public void onStart() {
        super.onStart();
        AppUtils.showNetworkLoading(activity.context);
    }

    @Override
    public void onSuccess(ResponseInfo responseInfo) {
        AppUtils.hideLoading(activity.context);

        BaseEntity entity = BaseEntity.parse((String) responseInfo.result);
        if(entity.isResult()) {
            activity.sendBroadcast(new Intent("www.nordafen.fahuo"));

            // A blank productId is set to an empty string before either save uses it.
            if(StringUtils.isBlank(activity.productId)) {
                activity.productId = "";
            }

            if("4".equals(mode)) {
                // The argument order differs between the two saves: the seller save takes
                // productId before price, and the buyer save takes price before productId.
                activity.saveSellerShipment(activity.transferId, activity.receiverId, activity.productId, activity.price);
            }

            if("10".equals(mode)) {
                activity.saveBuyerShipment(activity.transferId, activity.receiverId, activity.price, activity.productId);
            }

            activity.finish();
        } else {
            AppUtils.showToast(activity.context, entity.getMessage());
        }
    }
}
