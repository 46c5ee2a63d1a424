/*
 * Loads the return discussion into the activity. On a true result it stores the returned rate in
 * the app, swaps in the message list with a new adapter, and refreshes the views. It then
 * broadcasts an action for other listeners. On a false result or a network failure it shows a
 * toast. In every case it ends the list's refresh state.
 */
package com.nordafen;

import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.adapter.ChatMessageAdapter;
import com.nordafen.bean.ReturnMessageList;
import com.nordafen.util.AppUtils;

class DiscussLoadCallBack extends RequestCallBack {

	final DiscussReturnGoodsActivity activity;
	/**
	 * When false, no loading overlay is shown or hidden. The reloads from DiscussRefreshReceiver
	 * and DiscussRefreshTaskListener pass false.
	 */
	private final boolean showProgress;

	DiscussLoadCallBack(DiscussReturnGoodsActivity activity,
			boolean showProgress) {
		this.activity = activity;
		this.showProgress = showProgress;
	}

	@Override
	public void onStart() {
		super.onStart();
		if (showProgress) {
			AppUtils.showNetworkLoading(activity.context);
		}
	}

	@Override
	public void onSuccess(ResponseInfo arg0) {
		if (showProgress) {
			AppUtils.hideLoading(activity.context);
		}
		// returnInfo is replaced before its flag is checked, so even a failed response overwrites
		// the earlier info that the click listeners read.
		activity.returnInfo = ReturnMessageList.parse_2((String) arg0.result);
		if (activity.returnInfo.isResult()) {
			activity.app.setRate(activity.returnInfo
					.getNordafenIncome());
			// A fresh ChatMessageAdapter is built over the new list each time, so messages and
			// listAdapter stay paired.
			activity.messages = activity.returnInfo.getrMessageList();
			activity.listAdapter = new ChatMessageAdapter(activity.context,
					activity.messages);
			activity.listView.setAdapter(activity.listAdapter);
			activity.refreshViews();
			activity.sendBroadcast(new Intent("www.nordafen.findTradeChatsInfoByPid"));
		} else {
			AppUtils.showToast(activity.context,
					activity.returnInfo.getMessage());
		}
		// Runs after both result branches, and onFailure calls it too, so a refresh in progress is
		// always finished.
		activity.finishListRefresh();
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		if (showProgress) {
			AppUtils.hideLoading(activity.context);
		}
		AppUtils.showToast(activity.context, "网络异常，请稍后重试");
		activity.finishListRefresh();
	}
}
