/*
 * Handles the HTTP response to an account login started from LoginActivity. onStart shows a
 * blocking loading dialog, and both outcomes hide it before doing anything else. On a successful
 * parse it records the names in the activity's app object, saves the user and schedules the
 * returned schedules. It then opens NewMainActivity and finishes the login screen.
 */
package com.nordafen;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.bean.User;
import com.nordafen.util.AppUtils;

class BindAccountCallBack extends RequestCallBack<String> {

	final LoginActivity activity;

	/**
	 * loginName is what gets passed to setPassword, while displayName becomes both a history entry
	 * and the current login name.
	 */
	private final String loginName;
	private final String displayName;

	BindAccountCallBack(LoginActivity activity, String loginName, String displayName) {
		this.activity = activity;
		this.loginName = loginName;
		this.displayName = displayName;
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		System.out.println("---------msg-------" + arg1);
		AppUtils.hideLoading(activity.context);
		AppUtils.showToast(activity.context, "");
	}

	@Override
	public void onStart() {
		super.onStart();
		AppUtils.showLoadingDialog(activity.context, activity.getResources().getString(R.string.now_logining));
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		AppUtils.hideLoading(activity.context);
		User result = User.parseUser(responseInfo.result);
		if (result.isResult()) {
			activity.setJpushAlias(result.getUserId());
			activity.app.setPassword(loginName);
			activity.app.setQqLogin(false);
			activity.app.addUserName(displayName);
			activity.app.setLoginName(displayName);
			activity.app.saveUser(result);
			activity.scheduleList = result.getSchedules();
			activity.scheduleAll(activity.scheduleList);
			AppUtils.startActivityWithBundle(activity.context, NewMainActivity.class, null);
			activity.finish();
		} else {
			AppUtils.showToast(activity.context, result.getMessage());
		}
	}

}
