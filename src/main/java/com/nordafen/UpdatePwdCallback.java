/*
 * Completes a password change. It shows loading while the request runs. On success it stores the
 * new password and the user, clears the signed-in user, finishes every activity in the stack and
 * opens login.
 */
package com.nordafen;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.bean.User;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BaseEntity;

class UpdatePwdCallback extends RequestCallBack {
  final UpdatePwdActivity activity;
  
  	UpdatePwdCallback(UpdatePwdActivity activity,
			String newPassword) {
		super();
		this.activity = activity;
		this.newPassword = newPassword;
	}

	/**
	 * The new password is held here and applied only after the server confirms the change.
	 */
	private final String newPassword;

	@Override
	public void onFailure(HttpException error, String msg) {
		AppUtils.hideLoading(activity.context);
		AppUtils.showToast(activity.context,
				"网络异常，请稍后重试！");
	}

	@Override
	public void onStart() {
		super.onStart();
		AppUtils.showNetworkLoading(activity.context);
	}

	@Override
	public void onSuccess(ResponseInfo resp) {
		AppUtils.hideLoading(activity.context);
		BaseEntity result = BaseEntity.parse((String) resp.result);
		if (result.isResult()) {
			User user = activity.app.getCurrentUser();
			// The order matters: the password and user are saved first, then the user is cleared
			// and all activities are finished, so login opens with no earlier screen left behind
			// it.
			activity.app.setPassword(newPassword);
			activity.app.saveUser(user);
			AppUtils.showToast(activity.context, "修改成功！");
			activity.app.clearUser();
			ActivityStack.getInstance().finishAll();
			AppUtils.startActivityWithBundle(activity.context,
					LoginActivity.class, null);
		} else {
			AppUtils.showToast(activity.context, result.getMessage());
		}
	}
}
