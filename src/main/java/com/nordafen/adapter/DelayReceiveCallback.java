/*
 * Receives the result of the delay-receipt POST sent by TransferOrderAdapter.delayReceiveGoods:
 * shows a loading indicator on start, hides it on success or failure, and parses the response body
 * into a BaseEntity.
 */
package com.nordafen.adapter;

import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BaseEntity;

class DelayReceiveCallback extends RequestCallBack {
	final TransferOrderAdapter adapter;

	DelayReceiveCallback(TransferOrderAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onStart() {
		super.onStart();
		AppUtils.showNetworkLoading(adapter.context);
	}

	@Override
	public void onSuccess(ResponseInfo responseInfo) {
		AppUtils.hideLoading(adapter.context);
		BaseEntity entity = BaseEntity.parse((String) responseInfo.result);
		if (entity.isResult()) {
			// Success is announced by a broadcast rather than by touching the list, using the same
			// action string that SetOrderStatusCallback sends.
			adapter.context.sendBroadcast(new Intent("www.nordafen.fahuo"));
		} else {
			AppUtils.showToast(adapter.context, entity.getMessage());
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		AppUtils.hideLoading(adapter.context);
		AppUtils.showToast(adapter.context, "网络异常，请稍后重试");
	}

}
