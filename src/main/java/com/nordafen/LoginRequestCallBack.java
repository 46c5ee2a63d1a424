/*
 * Handles the server response to a login from LoginActivity that marks the session as a QQ login.
 * onStart shows the network loading indicator and both outcomes hide it. On success the user is
 * saved and its schedules are scheduled, and NewMainActivity replaces the login screen.
 */
package com.nordafen;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.bean.User;
import com.nordafen.util.AppUtils;

class LoginRequestCallBack extends RequestCallBack<String> {

	final LoginActivity activity;

	LoginRequestCallBack(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		AppUtils.hideLoading(activity.context);
		AppUtils.showToast(activity.context, "");
	}

	@Override
	public void onStart() {
		super.onStart();
		AppUtils.showNetworkLoading(activity.context);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		AppUtils.hideLoading(activity.context);
		User result = User.parseUser(responseInfo.result);
		// Unlike BindAccountCallBack, this path stores no password, user name or login name.
		if (result.isResult()) {
			activity.setJpushAlias(result.getUserId());
			activity.app.setQqLogin(true);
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
