/*
 * Applies a nickname change after the server confirms it. The new name captured at construction is
 * written into the current user, the user is saved through the app object, and the activity
 * finishes with RESULT_OK. A loading dialog covers the request and is hidden on both success and
 * failure.
 */
package com.nordafen;

import android.app.Activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.bean.User;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BaseEntity;
import com.nordafen.util.Logger;

/**
 * EditNickNameActivity 接口回调
 */
class EditNickNameCallback extends RequestCallBack {


	/**
	 * This is the value the user submitted. It is written locally only once the server reports
	 * success.
	 */
	private final String nickName;
	final EditNickNameActivity activity;

	EditNickNameCallback(EditNickNameActivity activity,String nickName) {
		this.activity = activity;
		this.nickName = nickName;
	}
	@Override
	public void onFailure(HttpException e, String msg) {
		AppUtils.hideLoading(activity.context);
		AppUtils.showToast(activity.context, "");
	}

	@Override
	public void onStart() {
		super.onStart();
		AppUtils.showLoadingDialog(activity.context, "");
	}

	@Override
	public void onSuccess(ResponseInfo responseInfo) {

		AppUtils.hideLoading(activity.context);

        Logger.d("MainActivity", "--user-->" + (String) responseInfo.result);

		BaseEntity entity = BaseEntity.parse((String) responseInfo.result);
		if (entity.isResult()) {
			 User user = activity.app.getCurrentUser();
			 user.setNickName(nickName);
			 
			 activity.app.saveUser(user);
			 
			 // The caller receives RESULT_OK together with the intent that started this screen; no
			 // extra fields are added here.
			 activity.setResult(Activity.RESULT_OK, activity.getIntent());
			 activity.finish();
		} 
		else 
		{

				AppUtils.showToast(activity.context, entity.getMessage());
		}
	}
}
