/*
 * Handles the Alipay request for AlipayActivity. The loading indicator shows when the request
 * starts and hides when it ends. A successful result broadcasts the alipay action and closes the
 * screen, while a failed result or a network error toasts a message.
 */
package com.nordafen;

import android.annotation.SuppressLint;
import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BaseEntity;

class AlipayCallback extends RequestCallBack<String> {

	final AlipayActivity activity;
	
	AlipayCallback(AlipayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFailure(HttpException exception, String result) {
		AppUtils.hideLoading(activity.context);
		AppUtils.showToast(activity.context, "网络异常，请稍后重试");
	}

	@Override
	public void onStart() {
		super.onStart();
		AppUtils.showNetworkLoading(activity.context);
	}

	@SuppressLint("DefaultLocale")
	@Override
	public void onSuccess(ResponseInfo<String> context) {
		AppUtils.hideLoading(activity.context);
		BaseEntity be = BaseEntity.parse(context.result);
		// Success closes the screen without a toast; the server message appears only on failure.
		if(be.isResult()){
			activity.sendBroadcast(new Intent("www.nordafen.alipay"));
			activity.finish();
		}else{
			AppUtils.showToast(activity.context, be.getMessage());
		}
	}
	
}
