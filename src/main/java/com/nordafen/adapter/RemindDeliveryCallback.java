/*
 * Receives the result of the reminder message posted by TransferOrderAdapter.saveBidPrice, framing
 * the request with a loading indicator and reporting the outcome only through toasts.
 */
package com.nordafen.adapter;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BaseEntity;

class RemindDeliveryCallback extends RequestCallBack {
	final TransferOrderAdapter adapter;

	RemindDeliveryCallback(TransferOrderAdapter adapter) {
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
		// The body is cast to String; a true result toasts a fixed success text, otherwise the
		// server's own message is shown.
		BaseEntity entity = BaseEntity.parse((String) responseInfo.result);
		if (entity.isResult()) {
			AppUtils.showToast(adapter.context, "提醒成功");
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
