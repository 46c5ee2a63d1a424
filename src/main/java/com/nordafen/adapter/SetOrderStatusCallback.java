/*
 * Receives the result of TransferOrderAdapter.setOrderStatus; the showDialog flag decides whether
 * the request is visible to the user, while a successful status change always sends the same
 * broadcast as DelayReceiveCallback.
 */
package com.nordafen.adapter;

import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BaseEntity;

class SetOrderStatusCallback extends RequestCallBack {
	final TransferOrderAdapter adapter;
	/**
	 * getView passes false here when a receipt countdown runs out, so no loading indicator appears
	 * for that request.
	 */
	private final boolean showDialog;

	SetOrderStatusCallback(TransferOrderAdapter adapter, boolean showDialog) {
		this.adapter = adapter;
		this.showDialog = showDialog;
	}

	@Override
	public void onStart() {
		super.onStart();
		if (showDialog) {
			AppUtils.showNetworkLoading(adapter.context);
		}
	}

	@Override
	public void onSuccess(ResponseInfo responseInfo) {
		if (showDialog) {
			AppUtils.hideLoading(adapter.context);
		}
		BaseEntity entity = BaseEntity.parse((String) responseInfo.result);
		if (entity.isResult()) {
			adapter.context.sendBroadcast(new Intent("www.nordafen.fahuo"));
		} else {
			AppUtils.showToast(adapter.context, entity.getMessage());
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		if (showDialog) {
			AppUtils.hideLoading(adapter.context);
			AppUtils.showToast(adapter.context, "网络异常，请稍后重试");
		}
	}

}
