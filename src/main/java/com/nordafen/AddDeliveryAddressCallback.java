/*
 * Handles the server reply to an add-delivery-address request. A network failure only shows a
 * toast. A parsed reply either broadcasts a refresh action and closes the activity, or shows the
 * server's message.
 */
package com.nordafen;

import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BaseEntity;

/** 添加收货地址请求的回调 */
class AddDeliveryAddressCallback extends RequestCallBack<String> {

	final AddDeliveryAddressActivity activity;

	AddDeliveryAddressCallback(AddDeliveryAddressActivity addDeliveryAddressActivity) {
		this.activity = addDeliveryAddressActivity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		AppUtils.showToast(activity.context, "网络异常，请稍后重试！");
	}

	@Override
	public void onSuccess(ResponseInfo<String> arg0) {
		// The raw response string is parsed into a BaseEntity, and its result flag chooses between
		// the two branches below.
		BaseEntity result = BaseEntity.parse(arg0.result);
		if (result.isResult()) {
			// 添加成功之后，刷新原来的页面
			activity.sendBroadcast(new Intent("www.nordafen.adddeliveryAddress"));
			activity.finish();
		} else {
			// 添加失败后，提示用户错误信息
			AppUtils.showToast(activity.context, result.getMessage());
		}
	}

}
