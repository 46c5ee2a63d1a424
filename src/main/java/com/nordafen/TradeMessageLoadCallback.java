/*
 * Fetches the trade message list. It may show a loading indicator, then replaces messages with the
 * parsed list, shows or hides the empty image and binds a new adapter. Success, refusal and
 * failure all end with activity.refreshList.
 */
package com.nordafen;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.adapter.TradeInfoAdapter;
import com.nordafen.bean.TradeInfoList;
import com.nordafen.util.AppUtils;

/** 交易消息列表回调 */
class TradeMessageLoadCallback extends RequestCallBack {

	final TradeMessageActivity activity;

	/**
	 * TradeMessageReceiver and TradeMessageRefreshListener pass false here, so their reloads show
	 * no loading dialog.
	 */
	private final boolean showProgress;

	TradeMessageLoadCallback(TradeMessageActivity activity, boolean showProgress) {
		this.activity = activity;
		this.showProgress = showProgress;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		if (showProgress)
			AppUtils.hideLoading(activity.context);
		AppUtils.showToast(activity.context, "网络异常，请稍后重试");
		activity.refreshList();
	}

	@Override
	public void onStart() {
		super.onStart();
		if (showProgress)
			AppUtils.showNetworkLoading(activity.context);
	}

	@Override
	public void onSuccess(ResponseInfo info) {
		if (showProgress)
			AppUtils.hideLoading(activity.context);
		TradeInfoList body = TradeInfoList.parse_2((String) info.result);
		if (body.isResult()) {
			activity.messages = body.gettInfos();
			// Only a non-null empty list shows the empty image; a null list hides it.
			if (activity.messages != null && activity.messages.size() == 0) {
				activity.emptyImage.setVisibility(View.VISIBLE);
			} else {
				activity.emptyImage.setVisibility(View.GONE);
			}
			activity.adapter = new TradeInfoAdapter(activity.context, activity.messages);
			activity.listView.setAdapter(activity.adapter);
		} else {
			AppUtils.showToast(activity.context, body.getMessage());
		}
		activity.refreshList();
	}

}
