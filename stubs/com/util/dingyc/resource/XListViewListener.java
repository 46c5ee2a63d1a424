// Stand-in for the dingyc XListView library's listener interface, written for this project.
package com.util.dingyc.resource;

/** Called by {@link XListView} when the list is pulled down (refresh) or reaches its end (load more). */
public interface XListViewListener {

	void onRefresh();

	void onLoadMore();
}
