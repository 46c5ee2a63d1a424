/*
 * Loads order details for the payment screen, with a loading indicator while the request runs.
 */
package com.nordafen;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.bean.OrderDetailBean;
import com.nordafen.util.AppUtils;

class OrderDetailLoadCallback extends RequestCallBack<String> {

    final ConformAlipayActivity activity;

    OrderDetailLoadCallback(ConformAlipayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException e, String s) {
        // On a network failure the earlier orderDetail stays in place.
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
        // The parsed detail replaces the earlier one even when its result flag is false, but views
        // are redrawn only on success.
        activity.orderDetail = OrderDetailBean.parse_2(responseInfo.result);
        if (activity.orderDetail.isResult()) {
            activity.refreshViews();
        }
    }
}
