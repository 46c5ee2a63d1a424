package com.nordafen;

import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BaseEntity;

/** 修改普通物品信息 */
class UpdateCommonSaveCallback extends RequestCallBack {

	final UpdateCommonActivity activity;

	UpdateCommonSaveCallback(UpdateCommonActivity activity) {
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
	public void onSuccess(ResponseInfo info) {
		AppUtils.hideLoading(activity.context);
		BaseEntity body = BaseEntity.parse((String) info.result);
		if (body.isResult()) {
			// Only a confirmed save closes the screen; after a refusal the user's edits stay on
			// screen.
			activity.sendBroadcast(new Intent("www.nordafen.updateCommon"));
			activity.finish();
		} else {
			AppUtils.showToast(activity.context, "网络异常，请稍后重试");
		}
	}

}
