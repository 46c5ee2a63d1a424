/*
 * Handles the registration reply for RegisterActivity, showing a spinner during the request and
 * parsing the reply into a User. A successful result sets the push alias to the new user id,
 * stores the credentials and the user on the app object, toasts the server message, opens
 * NewMainActivity and closes registration. A failed result only shows the server message.
 */
package com.nordafen;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.bean.User;
import com.nordafen.util.AppUtils;

class RegisterCallback extends RequestCallBack {

	final RegisterActivity activity;
	private final String userName;
	private final String password;

	RegisterCallback(RegisterActivity activity, String userName, String password) {
		super();
		this.activity = activity;
		this.userName = userName;
		this.password = password;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		AppUtils.hideLoading(activity.context);
		AppUtils.showToast(activity.context, "");
	}

	@Override
	public void onStart() {
		super.onStart();
		AppUtils.showNetworkLoading(activity.context);
	}

	@Override
	public void onSuccess(ResponseInfo result) {
		AppUtils.hideLoading(activity.context);
		String json = (String) result.result;
		User user = User.parseUser(json);

		if (user.isResult()) {
			activity.setPushAlias(user.getUserId());
			// 保存
			activity.app.setPassword(userName);
			activity.app.addUserName(password);
			activity.app.setLoginName(password);
			activity.app.saveUser(user);

			AppUtils.showToast(activity.context, user.getMessage());

			// Finishing after starting the main screen removes registration from the back stack.
			AppUtils.startActivityWithBundle(activity.context, NewMainActivity.class, null);
			activity.finish();
		} else {
			AppUtils.showToast(activity.context, user.getMessage());
		}
	}
}
