/*
 * Handles one page of search results. The loading indicator is shown and hidden only when the
 * caller asks for it, while finishRefresh() runs after every reply, success or failure. Page 1, or
 * any load with no adapter yet, replaces the list and adapter; later pages are appended to
 * resultItems. pageNumber advances here only on a successful reply, and SearchResultPagingListener
 * adds one to it for the next page.
 */
package com.nordafen;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.adapter.TransferListAdapter;
import com.nordafen.bean.TransferList;
import com.nordafen.util.AppUtils;

// 搜索结果加载网络回调
class SearchResultLoadCallback extends RequestCallBack<String> {
  final SearchResultActivity activity;
  private final boolean showLoading;
  private final int pageIndex;

  SearchResultLoadCallback(SearchResultActivity a, boolean b, int p) {
    activity = a;
    showLoading = b;
    pageIndex = p;
  }

  @Override
  public void onFailure(HttpException ex, String msg) {
    if (showLoading) AppUtils.hideLoading(activity.context);
    AppUtils.showToast(activity.context, "网络异常，请重试!");
    activity.finishRefresh();
  }

  @Override
  public void onStart() {
    super.onStart();
    if (showLoading) AppUtils.showNetworkLoading(activity.context);
  }

  @Override
  public void onSuccess(ResponseInfo<String> ri) {
    if (showLoading) AppUtils.hideLoading(activity.context);
    TransferList tl = TransferList.parse_2(ri.result);
    if (tl.isResult()) {
      // The rate is stored on app before the list is touched, on every successful page.
      activity.app.setRate(tl.getNordafenIncomeRate());
      activity.pageNumber = pageIndex;
      // Example: after page 2 succeeds, pageNumber is 2 and the next load-more asks for page 3.
      if (activity.resultAdapter == null || pageIndex == 1) {
        activity.resultItems = tl.getTransfers();
        activity.resultAdapter = new TransferListAdapter(activity.context, activity.resultItems);
        activity.resultList.setAdapter(activity.resultAdapter);
      } else {
        activity.resultItems.addAll(tl.getTransfers());
        activity.resultAdapter.setItems(activity.resultItems);
      }
      // An empty list shows sortView, and any item hides it.
      if (activity.resultItems.size() == 0) activity.sortView.setVisibility(View.VISIBLE);
      else activity.sortView.setVisibility(View.GONE);
      // A page shorter than pageSize marks the end. If pageSize were 10 and 7 items arrived,
      // pull-to-load would be turned off.
      if (tl.getTransfers().size() < activity.pageSize) {
        activity.resultList.setPullLoadEnable(false);
      }
    } else {
      AppUtils.showToast(activity.context, tl.getMessage());
    }
    activity.finishRefresh();
  }
}
