/*
 * Loads the category list for ChooseCategoryActivity over HTTP. When showDialog is set, a loading
 * indicator opens in onStart and closes in both onSuccess and onFailure, so either outcome
 * dismisses it. If the parsed result flag is true, the categories replace activity.categories and
 * a new CategoryAdapter is bound to categoryGrid. Otherwise the server's message is shown as a
 * toast.
 */
package com.nordafen;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.adapter.CategoryAdapter;
import com.nordafen.bean.CategoryList;
import com.nordafen.util.AppUtils;

class CategoryListCallback2 extends RequestCallBack<String> {
	final ChooseCategoryActivity activity;
	private final boolean showDialog;
	
	CategoryListCallback2(ChooseCategoryActivity activity, boolean showDialog) {
		this.activity = activity;
		this.showDialog = showDialog;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		if (showDialog) {
			AppUtils.hideLoading(activity.context);
		}
		AppUtils.showToast(activity.context, "网络异常，请稍后重试！");
	}

	@Override
	public void onStart() {
		super.onStart();
		if (showDialog) {
			AppUtils.showNetworkLoading(activity.context);
		}
	}

	@Override
	public void onSuccess(ResponseInfo<String> info) {
		if (showDialog) {
			AppUtils.hideLoading(activity.context);
		}
		CategoryList list = CategoryList.parse_2(info.result);
		if (list.isResult()) {
			//初始化分类
			activity.categories = list.getCategories();
			//初始化分类适配器
			activity.categoryAdapter = new CategoryAdapter(activity.context, activity.categories, activity.selectedNames);
			activity.categoryGrid.setAdapter(activity.categoryAdapter);
		} else {
			//加载列表失败
			AppUtils.showToast(activity.context, list.getMessage());
		}
	}
}
