/*
 * Handles the reply to uploading a new show background. On success the header view shows the local
 * file that was uploaded, so nothing is downloaded again; a failure or refused reply shows a
 * toast. Both outcomes hide the loading indicator.
 */
package com.nordafen;

import android.net.Uri;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BaseEntity;

import java.io.File;

/**
 * 上传背景图片的回调
 */
class ShowImageUploadCallback extends RequestCallBack<String> {
	final MyShowActivity activity;
	private final File imageFile;

	ShowImageUploadCallback(MyShowActivity activity, File file) {
		this.activity = activity;
		this.imageFile = file;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		AppUtils.hideLoading(activity.context);
		AppUtils.showToast(activity.context, "您的网络异常,请重新尝试！");
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		AppUtils.hideLoading(activity.context);
		BaseEntity uploadImageSuccess = BaseEntity.parse(responseInfo.result);
		// 成功从网络解析信息
		if (uploadImageSuccess.isResult()) {
			// 将背景设为新上传的图片
			activity.headView.setImageURI(Uri.parse(imageFile
					.getAbsolutePath()));
		} else {
			AppUtils.showToast(activity.context,
					uploadImageSuccess.getMessage());
		}
	}

}
