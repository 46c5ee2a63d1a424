/*
 * Handles the response to submitting an order review from CommentOrderActivity. A loading
 * indicator opens in onStart and closes on either outcome. When the parsed result is true, the
 * server message is shown, a broadcast announces the review and the screen finishes. When it is
 * false, only the message is shown and the screen stays open.
 */
package com.nordafen;

import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BaseEntity;

class CommentOrderCallback extends RequestCallBack<String> {
	final CommentOrderActivity activity;
	
	CommentOrderCallback(CommentOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException e, String msg) {
		AppUtils.hideLoading(activity.context);
		AppUtils.showToast(activity.context, "网络异常，请稍后重试");
	}

	@Override
	public void onStart() {
		super.onStart();
		AppUtils.showNetworkLoading(activity.context);
	}

	@Override
	public void onSuccess(ResponseInfo<String> info) {
		AppUtils.hideLoading(activity.context);
		BaseEntity entity = BaseEntity.parse(info.result);
		if (entity.isResult()) {
			AppUtils.showToast(activity.context, entity.getMessage());
			// The broadcast is sent before finish(), while the activity can still send it.
			activity.sendBroadcast(new Intent("www.nordafen.pingjia"));
			activity.finish();
		} else {
			AppUtils.showToast(activity.context, entity.getMessage());
		}
	}
}
