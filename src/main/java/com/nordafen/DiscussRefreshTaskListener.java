/*
 * Connects the discussion list's pull-to-refresh to a silent reload of the trade chats. Load-more
 * has no effect.
 */
package com.nordafen;

import com.util.dingyc.resource.XListViewListener;

class DiscussRefreshTaskListener implements XListViewListener {
	
	final DiscussReturnGoodsActivity activity;

	DiscussRefreshTaskListener(DiscussReturnGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore()
	{
	}

	@Override
	public void onRefresh()
	{
		// Passes false, so only the list's own refresh state shows progress.
		activity.loadTradeChats(activity.pid, activity.rgid, false);
	}

}
