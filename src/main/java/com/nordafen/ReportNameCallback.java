/*
 * Handles the signup request from the activity detail screen, with a loading indicator while it
 * runs. On success it clears the signup button text and tells the user the signup will be
 * reviewed; otherwise it shows the server's message.
 */
package com.nordafen;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BaseEntity;

class ReportNameCallback extends RequestCallBack<String> {

    final CommonActivityDetail detail;

    ReportNameCallback(CommonActivityDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onFailure(HttpException e, String s) {
        // A network failure gets a fixed message, since there is no parsed response to read.
        AppUtils.hideLoading(detail.context);
        AppUtils.showToast(detail.context, "您的网络异常，请稍后重试");
    }

    @Override
    public void onStart() {
        super.onStart();
        AppUtils.showNetworkLoading(detail.context);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        AppUtils.hideLoading(detail.context);
        BaseEntity entity = BaseEntity.parse(responseInfo.result);
        if (entity.isResult()) {
            detail.signupButton.setText("");
            AppUtils.showToast(detail.context, "恭喜报名成功，我们审核之后将会和你联系");
        } else {
            AppUtils.showToast(detail.context, entity.getMessage());
        }
    }
}
