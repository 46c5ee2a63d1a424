/*
 * Handles the response to the collect request on the tie detail screen. On success the collect
 * button shows the uncollected icon and a broadcast reports that a collect was removed. A loading
 * dialog is shown in onStart and hidden on both success and failure.
 */
package com.nordafen;

import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BaseEntity;

class TieDetailCollectCallBack extends RequestCallBack<String> {

	final TieDetailActivity activity;

	TieDetailCollectCallBack(TieDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		AppUtils.hideLoading(activity.context);
		AppUtils.showToast(activity.context, "网络异常，请稍后重试");
	}

	@Override
	public void onStart() {
		super.onStart();
		AppUtils.showNetworkLoading(activity.context);
	}

	@Override
	public void onSuccess(ResponseInfo<String> arg0) {
		AppUtils.hideLoading(activity.context);
		BaseEntity result = BaseEntity.parse(arg0.result);
		// The server's message is toasted on both outcomes; only a successful result changes the
		// icon and sends the broadcast.
		if (result.isResult()) {
			activity.collectButton.setCompoundDrawables(null,
					activity.uncollectedIcon, null, null);
			activity.sendBroadcast(new Intent("www.nordafen.deleteCollect"));
			AppUtils.showToast(activity.context, result.getMessage());
		} else {
			AppUtils.showToast(activity.context, result.getMessage());
		}
	}
}
