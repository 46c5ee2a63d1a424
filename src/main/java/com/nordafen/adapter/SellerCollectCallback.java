/*
 * HTTP callback for the collect request that SellerInfoAdapter.saveCollect sends. It shows a
 * network loading indicator when the request starts, hides it on success or failure, and on
 * success shows the server message as a toast.
 */
package com.nordafen.adapter;

import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BaseEntity;

class SellerCollectCallback extends RequestCallBack{

	final SellerInfoAdapter adapter;

	SellerCollectCallback(SellerInfoAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onFailure(HttpException exception, String msg) {
		AppUtils.hideLoading(adapter.context);
		AppUtils.showToast(adapter.context, "");
	}

	@Override
	public void onStart() {
		super.onStart();
		AppUtils.showNetworkLoading(adapter.context);
	}

	@Override
	public void onSuccess(ResponseInfo responseInfo) {
		AppUtils.hideLoading(adapter.context);
		// The response body is parsed as a BaseEntity. Both outcomes show its message, but only a
		// true result also sends a broadcast with a fixed action, so that receivers registered for
		// that action are notified.
		final BaseEntity be = BaseEntity.parse((String) responseInfo.result);
		if (be.isResult()) {
			AppUtils.showToast(adapter.context, be.getMessage());
			adapter.context.sendBroadcast(new Intent("www.nordafen.addStore"));
		} else {
			AppUtils.showToast(adapter.context, be.getMessage());
		}
	}
}
