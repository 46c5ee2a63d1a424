/*
 * Handles the HTTP callbacks for loading one store's details, with a network loading indicator
 * shown while the request runs. On success it stores the parsed StoreBean on StoreDetailActivity
 * and calls refreshViews. A rejected result shows the server's message, and a failed request shows
 * a network error toast.
 */
package com.nordafen;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.bean.StoreBean;
import com.nordafen.util.AppUtils;

class StoreDetailCallback extends RequestCallBack<String>{
    final StoreDetailActivity activity;

    StoreDetailCallback(StoreDetailActivity storeDetailActivity) {
        this.activity = storeDetailActivity;
    }

    @Override
    public void onFailure(HttpException arg0, String arg1) {
        AppUtils.hideLoading(activity.context);
        AppUtils.showToast(activity.context, "您的网络异常，请重新尝试！");
    }

    @Override
    public void onStart() {
        super.onStart();
        AppUtils.showNetworkLoading(activity.context);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        AppUtils.hideLoading(activity.context);
        StoreBean bean = StoreBean.parse_2(responseInfo.result);
        if (bean.isResult()) {
            activity.store = bean;
            activity.refreshViews();
        } else {
            AppUtils.showToast(activity.context, bean.getMessage());
        }
    }
}
