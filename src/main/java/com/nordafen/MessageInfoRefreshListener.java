/*
 * Pull-to-refresh reloads the messages silently. Load-more does nothing, since MessageListCallback
 * replaces the whole list on every load.
 */
package com.nordafen;

import com.util.dingyc.resource.XListViewListener;

class MessageInfoRefreshListener implements XListViewListener {

	final MessageInfoActivity activity;

	MessageInfoRefreshListener(MessageInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.loadMessages(false);
	}

	@Override
	public void onLoadMore() {

	}

}
