/*
 * Follows one HTTP request made for a TransferOrderAdapter. A loading indicator appears when the
 * request starts and is hidden on both success and failure. A network failure shows a generic
 * retry toast. A successful response is parsed by BaseEntity: a true result sends a broadcast, a
 * false one shows the server's message.
 */
package com.nordafen.adapter;

import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BaseEntity;

class DeliverCallback extends RequestCallBack {
    
	final TransferOrderAdapter fragment;

	DeliverCallback(TransferOrderAdapter fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		AppUtils.hideLoading(fragment.context);
		AppUtils.showToast(fragment.context, "网络异常，请稍后重试");
	}

	@Override
	public void onStart() {
		// The superclass hook runs first, then the loading indicator is shown on the adapter's
		// context.
		super.onStart();
		AppUtils.showNetworkLoading(fragment.context);
	}

	@Override
	public void onSuccess(ResponseInfo responseInfo) {
		AppUtils.hideLoading(fragment.context);
		
		String result = (String)responseInfo.result;
		BaseEntity base = BaseEntity.parse(result);
		if (base.isResult()) {
			// Broadcasts an Intent with a fixed action, so any receiver registered for it learns
			// the request succeeded.
			fragment.context.sendBroadcast(new Intent("www.nordafen.fahuo"));
		} else {
			AppUtils.showToast(fragment.context, base.getMessage());
		}
	}
}
