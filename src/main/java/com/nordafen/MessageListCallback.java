/*
 * Applies a fetched message list to MessageInfoActivity. On success it broadcasts the read-info
 * action, stores the list, toggles the empty view and installs a fresh adapter; on failure it
 * shows a toast. finishRefresh runs on every outcome, so the pull-to-refresh header always stops.
 */
package com.nordafen;

import android.content.Intent;
import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.adapter.MessageAdapter;
import com.nordafen.bean.MessageList;
import com.nordafen.util.AppUtils;

class MessageListCallback extends RequestCallBack {

	final MessageInfoActivity activity;
	
	/**
	 * When true, onStart shows the loading indicator and onSuccess or onFailure hides it. When
	 * false, the indicator is left alone.
	 */
	private final boolean refresh;

	MessageListCallback(MessageInfoActivity activity, boolean refresh) {
		super();
		this.activity = activity;
		this.refresh = refresh;
	}

	@Override
	public void onFailure(HttpException e, String msg) {
		if (refresh) {
			AppUtils.hideLoading(activity.context);
		}
		AppUtils.showToast(activity.context, "网络异常，请稍后重试");
		activity.finishRefresh();
	}

	@Override
	public void onStart() {
		super.onStart();
		if (refresh) {
			AppUtils.showNetworkLoading(activity.context);
		}
	}

	@Override
	public void onSuccess(ResponseInfo info) {
		if (refresh) {
			AppUtils.hideLoading(activity.context);
		}
		MessageList list = MessageList
				.parseMessageList((String) info.result);
		if (list.isResult()) {
			Intent intent = new Intent(
					"www.nordafen.readInfo");
			// The read-info broadcast goes out on every successful load, before the list is
			// applied.
			activity.sendBroadcast(intent);
			activity.messages = list.getMsgList();
			// A null list counts as non-empty here: the empty view is hidden and the adapter
			// receives null.
			if (activity.messages != null
					&& activity.messages.size() == 0) {
				activity.emptyView.setVisibility(View.VISIBLE);
			} else {
				activity.emptyView.setVisibility(View.GONE);
			}
			activity.messageAdapter = new MessageAdapter(activity.context,
					activity.messages);
			activity.messageList.setAdapter(activity.messageAdapter);
		} else {
			AppUtils.showToast(activity.context,
					list.getMessage());
		}
		activity.finishRefresh();
	}

}
