/*
 * Turns pull gestures into list loads using the current sort, category, city text and keyword.
 * Neither load asks for the loading indicator.
 */
package com.nordafen;

import com.nordafen.flow.PagingListener;

// 搜索结果分页监听
class SearchResultPagingListener implements PagingListener {
  final SearchResultActivity activity;

  SearchResultPagingListener(SearchResultActivity a) { activity = a; }

  @Override
  public void onRefresh() {
    activity.loadTransferList(activity.sortType, activity.categoryCode, activity.cityView.getText()
        .toString(), 1, false, activity.keyword);
  }

  @Override
  public void onLoadMore() {
    // pageNumber moves only when a load succeeds, so a failed load-more asks for the same page
    // again.
    activity.loadTransferList(activity.sortType, activity.categoryCode, activity.cityView.getText()
        .toString(), activity.pageNumber + 1, false, activity.keyword);
  }
}
