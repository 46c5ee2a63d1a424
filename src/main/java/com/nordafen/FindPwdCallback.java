/*
 * Completes a password reset. Once the server accepts it, the new password passed in at
 * construction is stored in the current user, the user is saved, and the login screen is opened
 * before this one finishes. A network loading indicator covers the request and is hidden on both
 * outcomes.
 */
package com.nordafen;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.bean.User;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BaseEntity;

/**
 * FindPwdActivity 找回密码接口调用回调
 */
class FindPwdCallback extends RequestCallBack {


    /**
     * The password is held until success. When the server rejects the change, the local user
     * record keeps its old password.
     */
    private final String password;
   final FindPwdActivity activity;

    FindPwdCallback(FindPwdActivity activity ,String password) {
        this.activity = activity;
        this.password = password;
    }

    public void onFailure(HttpException e, String msg) {
        AppUtils.hideLoading(activity.context);
        AppUtils.showToast(activity.context, "");
    }

    public void onStart()
    {
        super.onStart();
        AppUtils.showNetworkLoading(activity.context);
    }

    public void onSuccess(ResponseInfo responseInfo)
    {
        AppUtils.hideLoading(activity.context);

        BaseEntity entity = BaseEntity.parse((String)responseInfo.result);

        if (entity.isResult()) {

            User user = activity.app.getCurrentUser();
            user.setPwd(password);

            activity.app.saveUser(user);

            AppUtils.showToast(activity.context, "");

            // The login screen is started with no bundle, and finish then removes this screen from
            // the back stack.
            AppUtils.startActivityWithBundle(activity.context, LoginActivity.class, null);
            activity.finish();
        }

        else{
            AppUtils.showToast(activity.context, entity.getMessage());
        }
    }
}
