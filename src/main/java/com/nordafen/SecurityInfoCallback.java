/*
 * Fills the account security screen from the server. It shows the account name and, for both
 * mobile and email, either the bound value or an unbound label. The showProgress flag, set per
 * request, decides whether a loading indicator covers the call. Network errors show a toast either
 * way. A negative result shows the server's message and leaves the views as they were.
 */
package com.nordafen;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.bean.SecurityBean;
import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;

class SecurityInfoCallback extends RequestCallBack<String> {

    SecurityInfoCallback(AnquanActivity activity, boolean showProgress) {
        this.activity = activity;
        this.showProgress = showProgress;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (showProgress) {
            AppUtils.showNetworkLoading(activity.context);

        }
    }

    @Override
    public void onFailure(HttpException arg0, String arg1) {
        if (showProgress) {
            AppUtils.hideLoading(activity.context);

        }
        AppUtils.showToast(activity.context, "网络异常，请稍后重试！");
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        if (showProgress) {
            AppUtils.hideLoading(activity.context);

        }
        // Parses the whole reply first; isResult decides whether any of the three views are
        // touched.
        SecurityBean securityBean = SecurityBean.parseSecurityBean(responseInfo.result);
        if (securityBean.isResult()) {
            activity.accountStatusView.setText(securityBean.getUserName());
            String mobile = securityBean.getMobile();
            String email = securityBean.getEmail();
            // A blank mobile or email shows the unbound label rather than empty text.
            if (StringUtils.isBlank(mobile)) {
                activity.mobileStatusView.setText("未绑定");
            } else {
                activity.mobileStatusView.setText(mobile);
            }
            if (StringUtils.isBlank(email)) {
                activity.emailStatusView.setText("未绑定");
            } else {
                activity.emailStatusView.setText(email);
            }

        } else {
            AppUtils.showToast(activity.context, securityBean.getMessage());

        }
    }

    final AnquanActivity activity;
    private final boolean showProgress;
}
