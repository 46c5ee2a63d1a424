/*
 * Handles the HTTP response for one page of the main screen's category list, toggling a loading
 * dialog when asked. Page 1, or any page while no adapter exists yet, replaces itemList and sets a
 * new CategoryAdapter3; later pages append to itemList and hand it back to the adapter. Success
 * and failure both end with stopSecondRefresh.
 */
package com.nordafen;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.adapter.CategoryAdapter3;
import com.nordafen.bean.CategoryList;
import com.nordafen.util.AppUtils;

/**
 * 主界面物品分类列表加载的回调，page 为 1 时重建列表，否则追加到 activity.itemList
 */
class CategoryListCallback3 extends RequestCallBack<String> {
	private final boolean showLoading;
	private final int page;
	final NewMainActivity activity;

	CategoryListCallback3(NewMainActivity activity, boolean showLoading, int page) {
		this.activity = activity;
		this.showLoading = showLoading;
		this.page = page;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		if (showLoading) {
			AppUtils.hideLoading(activity.context);
		}
		AppUtils.showToast(activity.context, "网络异常，请稍后重试");
		activity.stopSecondRefresh();
	}

	@Override
	public void onStart() {
		super.onStart();
		if (showLoading) {
			AppUtils.showNetworkLoading(activity.context);
		}
	}

	@Override
	public void onSuccess(ResponseInfo<String> info) {
		if (showLoading) {
			AppUtils.hideLoading(activity.context);
		}
		CategoryList list = CategoryList.parse_2(info.result);
		if (list.isResult()) {
			// currentPage changes only when the parsed result reports success.
			activity.currentPage = page;
			if (activity.transferAdapter != null && page != 1) {
				activity.itemList.addAll(list.getCategories());
				activity.transferAdapter.setCategories(activity.itemList);
			} else {
				activity.itemList = list.getCategories();
				activity.transferAdapter = new CategoryAdapter3(activity.context, activity.itemList);
				activity.secondListView.setAdapter(activity.transferAdapter);
			}
			// Load-more stays on only while a page comes back full: with pageSize 10, a page of 10
			// keeps it on and a page of 7 turns it off.
			activity.secondListView.setPullLoadEnable(list.getCategories().size() >= activity.pageSize);
		} else {
			AppUtils.showToast(activity.context, list.getMessage());
		}
		activity.stopSecondRefresh();
	}
}
