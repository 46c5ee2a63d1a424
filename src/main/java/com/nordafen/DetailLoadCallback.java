/*
 * Loads the activity detail data, with a loading indicator only when showLoading is true. It then
 * replaces the screen's detail bean and redraws the screen.
 */
package com.nordafen;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.bean.CommonDetailBean;
import com.nordafen.util.AppUtils;

class DetailLoadCallback extends RequestCallBack<String> {

    final CommonActivityDetail detail;
    /**
     * When false, nothing is shown during the request, and only a network failure produces a
     * toast.
     */
    private final boolean showLoading;

    DetailLoadCallback(CommonActivityDetail detail, boolean showLoading) {
        this.detail = detail;
        this.showLoading = showLoading;
    }

    @Override
    public void onFailure(HttpException e, String s) {
        if (showLoading) {
            AppUtils.hideLoading(detail.context);
        }
        AppUtils.showToast(detail.context, "您的网络异常，请稍后重试");
    }

    @Override
    public void onStart() {
        super.onStart();
        if (showLoading) {
            AppUtils.showNetworkLoading(detail.context);
        }
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        if (showLoading) {
            AppUtils.hideLoading(detail.context);
        }
        // The parsed bean is stored and views are refreshed whatever its result flag, so
        // refreshViews must cope with a rejected response.
        detail.detailBean = CommonDetailBean.parse_2(responseInfo.result);
        detail.refreshViews();
    }
}
