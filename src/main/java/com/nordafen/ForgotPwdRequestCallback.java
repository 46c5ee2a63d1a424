/*
 * Handles the HTTP reply to the account lookup started from InputAccountActivity during password
 * recovery. onStart shows a loading indicator, and onSuccess and onFailure each hide it first. A
 * successful lookup opens FindPwdMethodActivity with the account's email and mobile, or warns the
 * user when neither is set. A failed lookup shows the server's message.
 */
package com.nordafen;

import android.os.Bundle;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.bean.UserInfoBean;
import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;

class ForgotPwdRequestCallback extends RequestCallBack<String> {
    final InputAccountActivity activity;

    ForgotPwdRequestCallback(InputAccountActivity inputAccountActivity) {
        activity = inputAccountActivity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        AppUtils.hideLoading(activity.context);
        AppUtils.showToast(activity.context, "网络异常，请稍后重试！");
    }

    @Override
    public void onStart() {
        super.onStart();
        AppUtils.showNetworkLoading(activity.context);
    }

    @Override
    public void onSuccess(ResponseInfo<String> info) {
        AppUtils.hideLoading(activity.context);
        UserInfoBean userInfoBean = UserInfoBean.parseUserInfo(info.result);
        if (userInfoBean.isResult()) {
            String email = userInfoBean.getEmail();
            String mobile = userInfoBean.getMobile();
            // Recovery is blocked only when both values are blank. If either one is set the flow
            // continues, and a blank one is still put into the bundle unchanged.
            if (StringUtils.isBlank(mobile) && StringUtils.isBlank(email)) {
                AppUtils.showToast(activity.context, "您还没有绑定手机号和邮箱，无法通过此方式为您找回密码");
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("email", email);
                bundle.putString("mobile", mobile);
                // userName comes from the activity's account field, not from the response.
                bundle.putString("userName", activity.account);
                AppUtils.startActivityWithBundle(activity.context,
                        FindPwdMethodActivity.class, bundle);
                // The input screen is finished after the next activity starts, so back navigation
                // skips it.
                activity.finish();
            }
        } else {
            AppUtils.showToast(activity.context, userInfoBean.getMessage());
        }

    }
}
