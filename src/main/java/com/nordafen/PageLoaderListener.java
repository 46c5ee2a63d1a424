/*
 * Paging listener that calls NewMainActivity.loadTransferList with the current price region,
 * category and city text.
 */
package com.nordafen;

import com.nordafen.flow.PagingListener;

/**
 * 主界面转让列表的下拉刷新（第 1 页）和上拉加载（下一页），带着当前的价格、分类和城市筛选
 */
class PageLoaderListener implements PagingListener {
	final NewMainActivity activity;

	PageLoaderListener(NewMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.loadTransferList(activity.priceRegion, activity.transferCategory, activity.cityText.getText().toString(), 1, false, "");
	}

	@Override
	public void onLoadMore() {
		// The next page is derived from currentPage; for example, with currentPage 2 this asks for
		// page 3.
		activity.loadTransferList(activity.priceRegion, activity.transferCategory, activity.cityText.getText().toString(), activity.currentPage + 1, false, "");
	}
}
