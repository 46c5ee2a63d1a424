/*
 * Completes a signature update. It shows loading during the request, and on success writes the new
 * signature into the cached user, saves it, and returns RESULT_OK to the caller before closing.
 */
package com.nordafen;

import android.app.Activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.bean.User;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BaseEntity;

class UpdateSignCallback extends RequestCallBack {
	final UpdateSignActivity activity;

	UpdateSignCallback(UpdateSignActivity activity, String signature) {
		super();
		this.activity = activity;
		this.signature = signature;
	}

	/**
	 * This signature text is applied to the user only after the server accepts it.
	 */
	private final String signature;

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
			user.setSignature(signature);
			activity.app.saveUser(user);
			// The launching intent is returned with RESULT_OK, so the calling screen receives a
			// success result in onActivityResult.
			activity.setResult(Activity.RESULT_OK, activity.getIntent());
			activity.finish();
		} else {
			AppUtils.showToast(activity.context, result.getMessage());
		}
	}
}
