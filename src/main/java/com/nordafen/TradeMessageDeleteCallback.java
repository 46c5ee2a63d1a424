package com.nordafen;

import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.adapter.TradeInfoAdapter;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BaseEntity;

/** 删除聊天记录回调 */
class TradeMessageDeleteCallback extends RequestCallBack {

	final TradeMessageActivity activity;

	/**
	 * Index into activity.messages, already shifted by the long-click listener; it must still
	 * point at the same entry when the response arrives.
	 */
	private final int position;

	TradeMessageDeleteCallback(TradeMessageActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		AppUtils.hideLoading(activity.context);
		AppUtils.showToast(activity.context, "网络异常，请稍后重试");
	}

	@Override
	public void onStart() {
		super.onStart();
		AppUtils.showNetworkLoading(activity.context);
	}

	@Override
	public void onSuccess(ResponseInfo info) {
		AppUtils.hideLoading(activity.context);
		BaseEntity body = BaseEntity.parse((String) info.result);
		if (body.isResult()) {
			activity.messages.remove(position);
			activity.adapter = new TradeInfoAdapter(activity.context, activity.messages);
			activity.listView.setAdapter(activity.adapter);
			activity.sendBroadcast(new Intent("www.delete.deleteChat"));
		} else {
			AppUtils.showToast(activity.context, body.getMessage());
		}
	}

}
