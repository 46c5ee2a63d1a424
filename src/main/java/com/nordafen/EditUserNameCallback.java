/*
 * Applies a username change once the server accepts it. It copies the submitted name into the
 * current user, saves the user, and finishes the screen with RESULT_OK. A loading dialog shown at
 * start is hidden on both outcomes.
 */
package com.nordafen;

import android.app.Activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.bean.User;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BaseEntity;

/**
 * EditUserNameActivity 接口回调
 */
class EditUserNameCallback extends RequestCallBack {

	final EditUserNameActivity activity;
	/**
	 * The submitted name is held until the response arrives. On a false result the local user
	 * record is left unchanged.
	 */
	private final String userName;

	EditUserNameCallback(EditUserNameActivity activity,String userName) {
		this.activity = activity;
		this.userName = userName;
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

		BaseEntity entity = BaseEntity.parse((String) responseInfo.result);
		if (entity.isResult()) {
			
			 User user = activity.app.getCurrentUser();
			 user.setUserName(userName);
			 
			 activity.app.saveUser(user);

			// The caller receives RESULT_OK along with the intent that started this screen.
			activity.setResult(Activity.RESULT_OK,activity.getIntent());
			activity.finish();
		} else {

			AppUtils.showToast(activity.context, entity.getMessage());

		}
	}
}
