/*
 * Handles the reply to the publish request from PublishInfoActivity, showing a spinner while it
 * runs. On a successful parsed result it broadcasts a fixed action and closes the activity. On a
 * failed result it shows the server message and keeps the form open, and a network failure shows a
 * retry toast.
 */
package com.nordafen;

import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BaseEntity;

class PublishCallback extends RequestCallBack {

	final PublishInfoActivity activity;

	PublishCallback(PublishInfoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		AppUtils.hideLoading(activity.context);
		AppUtils.showToast(activity.context, "网络异常，请稍后重试");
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
			Intent intent = new Intent("www.nordafen.addzhuanr");
			activity.sendBroadcast(intent);
			activity.finish();
		} else {
			AppUtils.showToast(activity.context, be.getMessage());
		}
	}
}
