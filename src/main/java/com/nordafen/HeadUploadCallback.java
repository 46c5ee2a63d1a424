/*
 * Handles the reply to a head-image upload from PersonalInfoActivity, with a spinner shown while
 * the request runs. On a successful parsed result, the cropped image is displayed, the server's
 * returned value is stored as the current user's head and saved, and a confirmation toast appears.
 * Otherwise the server message is shown.
 */
package com.nordafen;

import android.net.Uri;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.bean.User;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BaseEntity;

class HeadUploadCallback extends RequestCallBack {

	final PersonalInfoActivity activity;

	HeadUploadCallback(PersonalInfoActivity activity) {
		super();
		this.activity = activity;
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
		BaseEntity be = BaseEntity.parse(json);

		if (be.isResult()) {
			// The view shows the local cropped file, not the server's copy.
			activity.headImageView.setImageURI(Uri.parse(activity.headCropPath));
			// 更新本地数据
			User user = activity.app.getCurrentUser();
			user.setUserHead(be.getValue());
			activity.app.saveUser(user);

			AppUtils.showToast(activity.context, "头像设置成功");
		} else {
			AppUtils.showToast(activity.context, be.getMessage());
		}
	}
}
