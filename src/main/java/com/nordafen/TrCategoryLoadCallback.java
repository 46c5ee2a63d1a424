/*
 * Loads the transfer category list. On success it stores the categories, builds a fresh adapter,
 * binds it to the list and preselects the category the caller passed in; otherwise it shows the
 * server message. TrCategoryItemClickListener indexes by position into the categories list stored
 * here.
 */
package com.nordafen;

import android.os.Bundle;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.adapter.TransferCategoryAdapter;
import com.nordafen.bean.TransferCategoryList;
import com.nordafen.util.AppUtils;

/** 获取转让类型列表的回调 */
class TrCategoryLoadCallback extends RequestCallBack {

	final TrCategoryActivity activity;

	TrCategoryLoadCallback(TrCategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		AppUtils.hideLoading(activity.context);
		AppUtils.showToast(activity.context, "网络异常，请重试!");
	}

	@Override
	public void onStart() {
		super.onStart();
		AppUtils.showNetworkLoading(activity.context);
	}

	@Override
	public void onSuccess(ResponseInfo info) {
		AppUtils.hideLoading(activity.context);
		TransferCategoryList body = TransferCategoryList.parse_2((String) info.result);
		if (body.isResult()) {
			activity.categories = body.getTransferCategories();
			// A new adapter is created on every successful load instead of updating the old one.
			activity.adapter = new TransferCategoryAdapter(activity.context, activity.categories);
			activity.categoryList.setAdapter(activity.adapter);
			Bundle extras = activity.getIntent().getExtras();
			if (extras != null) {
				// setSelectedName takes a category name, as TrCategoryItemClickListener shows, so
				// the value under code only marks an entry if it holds a name.
				String name = extras.getString("code");
				//设置选中的名称
				activity.adapter.setSelectedName(name);
			}
		} else {
			AppUtils.showToast(activity.context, body.getMessage());
		}
	}

}
