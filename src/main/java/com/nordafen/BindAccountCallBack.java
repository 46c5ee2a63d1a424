package com.nordafen;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.bean.User;
import com.nordafen.util.AppUtils;

class BindAccountCallBack extends RequestCallBack<String> {

	final LoginActivity activity;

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
		User result = User.parseJson(responseInfo.result);
		if (result.isResult()) {
			activity.setJpushAlias(result.getUserId());
			activity.app.setLoginName(loginName);
			activity.app.setThirdPartyLogin(false);
			activity.app.setDisplayName(displayName);
			activity.app.saveDisplayName(displayName);
			activity.app.setUser(result);
			activity.accountCache = result.getSchedules();
			activity.scheduleAll(activity.accountCache);
			AppUtils.startActivityWithBundle(activity.context, NewMainActivity.class, null);
			activity.finish();
		} else {
			AppUtils.showToast(activity.context, result.getMessage());
		}
	}

}
