package com.nordafen;

import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BaseEntity;

/** 修改信息回调监听器 */
class UpdateDonateSaveCallback extends RequestCallBack {

	final UpdateDonateActivity activity;

	UpdateDonateSaveCallback(UpdateDonateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		AppUtils.showToast(activity.context, "网络异常，请重试!");
		AppUtils.hideLoading(activity.context);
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
			// Only a confirmed save closes the screen, so the edits are still there after a
			// refusal.
			activity.sendBroadcast(new Intent("www.nordafen.updatedonate"));
			activity.finish();
		} else {
			AppUtils.showToast(activity.context, body.getMessage());
		}
	}

}
