/*
 * Request callback for the main transfer list. On a true result it either rebuilds or extends
 * shopList and its adapter and decides whether more pages can load. Whatever the outcome, it ends
 * by calling refreshFlowList on the activity.
 */
package com.nordafen;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.adapter.TransferListAdapter;
import com.nordafen.bean.TransferList;
import com.nordafen.util.AppUtils;

/**
 * 主界面转让列表（瀑布流）加载的回调，page 为 1 时重建列表，否则追加到 activity.shopList
 */
class TransferListCallback2 extends RequestCallBack {
	/**
	 * When true, the indicator is shown at start and hidden on both outcomes; when false, neither
	 * happens.
	 */
	private final boolean showLoading;
	private final int page;
	final NewMainActivity activity;

	TransferListCallback2(NewMainActivity activity, boolean showLoading, int page) {
		this.activity = activity;
		this.showLoading = showLoading;
		this.page = page;
	}

	@Override
	public void onFailure(HttpException exception, String msg) {
		if (showLoading) {
			AppUtils.hideLoading(activity.context);
		}
		AppUtils.showToast(activity.context, "网络异常，请稍后重试");
		activity.refreshFlowList();
	}

	@Override
	public void onStart() {
		super.onStart();
		if (showLoading) {
			AppUtils.showNetworkLoading(activity.context);
		}
	}

	@Override
	public void onSuccess(ResponseInfo info) {
		if (showLoading) {
			AppUtils.hideLoading(activity.context);
		}
		TransferList list = TransferList.parse_2((String) info.result);
		if (list.isResult()) {
			// currentPage moves only on a true result, so a failed load leaves the next request
			// aiming at the same page.
			activity.currentPage = page;
			// Page 1 always rebuilds the list; so does any page while no adapter exists yet.
			if (activity.storeAdapter != null && page != 1) {
				//已经有数据、加载下一页
				activity.shopList.addAll(list.getTransfers());
				activity.storeAdapter.setItems(activity.shopList);
			} else {
				//首次加载或刷新
				activity.shopList = list.getTransfers();
				activity.storeAdapter = new TransferListAdapter(activity.context, activity.shopList);
				activity.flowListView.setAdapter(activity.storeAdapter);
			}
			// Only a full page keeps load-more on; for example, with pageSize 10 a reply of 10
			// items keeps it enabled and a reply of 7 turns it off.
			activity.flowListView.setPullLoadEnable(list.getTransfers().size() >= activity.pageSize);
		} else {
			AppUtils.showToast(activity.context, list.getMessage());
		}
		activity.refreshFlowList();
	}
}
