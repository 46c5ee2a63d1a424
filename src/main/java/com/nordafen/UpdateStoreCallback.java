package com.nordafen;

import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BaseEntity;

/** 更新商品信息的回调 */
class UpdateStoreCallback extends RequestCallBack<String> {

	final SelectAddStoreActivity activity;

	UpdateStoreCallback(SelectAddStoreActivity selectAddStoreActivity) {
		this.activity = selectAddStoreActivity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		AppUtils.hideLoading(activity.context);
		AppUtils.showToast(activity.context, "网络异常，请重试!");
	}

	@Override
	public void onStart() {
		super.onStart();
		AppUtils.showNetworkLoading(activity.context);
	}

	@Override
	public void onSuccess(ResponseInfo<String> arg0) {
		// Pairs with showNetworkLoading in onStart, and both failure and success hide it.
		AppUtils.hideLoading(activity.context);
		BaseEntity result = BaseEntity.parse(arg0.result);
		if (result.isResult()) {
			// Sends the same action as AddStoreCallback2, so one receiver covers adds and updates.
			// On rejection the page stays with the server message.
			activity.sendBroadcast(new Intent("www.nordafen.addStore"));
			activity.finish();
		} else {
			AppUtils.showToast(activity.context, result.getMessage());
		}
	}

}
