/*
 * Loads donation details for the detail screen: shows loading when the request starts, hides it on
 * either outcome, and on a successful parse stores the Donate on the activity and redraws it.
 */
package com.nordafen;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.bean.Donate;
import com.nordafen.util.AppUtils;

/**
 * 加载捐赠详情信息的回调处理
 */
class DonateDetailCallback extends RequestCallBack {
    final DonateDetailActivity activity;

    DonateDetailCallback(DonateDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException arg0, String arg1) {
        AppUtils.showToast(activity.context, "网络异常，请重试");
        AppUtils.hideLoading(activity.context);
    }

    @Override
    public void onStart() {
        super.onStart();
        AppUtils.showNetworkLoading(activity.context);
    }

    @Override
    public void onSuccess(ResponseInfo arg0) {
        AppUtils.hideLoading(activity.context);
        Donate tmp = Donate.parse_2((String) arg0.result);
        if (tmp.isResult()) {
            // The activity's donate is replaced only when the result flag is set, so a failed
            // reply keeps the previously shown record.
            activity.donate = tmp;
            activity.refreshViews();
        } else {
            AppUtils.showToast(activity.context, tmp.getMessage());
        }
    }
}
