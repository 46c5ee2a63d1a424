/*
 * Pull-to-refresh reloads the whole trade list without a loading indicator. Load-more does
 * nothing, so no further pages are ever requested.
 */
package com.nordafen;

import com.util.dingyc.resource.XListViewListener;

/** 分页监听 */
class TradeMessageRefreshListener implements XListViewListener {

	final TradeMessageActivity activity;

	TradeMessageRefreshListener(TradeMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.loadReturnGoods(false);
	}

	@Override
	public void onLoadMore() {
	}
}
