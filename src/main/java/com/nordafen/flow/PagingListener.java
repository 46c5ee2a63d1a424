package com.nordafen.flow;

/**
 * Told by XListView when it is pulled down to refresh or reaches its end to load the next page.
 */
public interface PagingListener {

	void onRefresh();

	void onLoadMore();
}
