/*
 * Fills VolunteerTypeActivity's category list from the server, with a loading indicator until
 * either outcome. A successful result replaces the activity's items and sets a new
 * TransferCategoryAdapter2 on typeList, so each load discards the earlier adapter. An error result
 * or a network failure only shows a toast and leaves the list untouched.
 */
package com.nordafen;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.adapter.TransferCategoryAdapter2;
import com.nordafen.bean.TransferCategoryList;
import com.nordafen.util.AppUtils;

class VolunteerTypeCallback extends RequestCallBack {

	final VolunteerTypeActivity activity;

	VolunteerTypeCallback(VolunteerTypeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		AppUtils.hideLoading(activity.context);
		AppUtils.showToast(activity.context, "网络异常，请重试");
	}
	
	@Override
	public void onStart() {
		super.onStart();
		AppUtils.showNetworkLoading(activity.context);
	}

	@Override
	public void onSuccess(ResponseInfo responseInfo) {
		AppUtils.hideLoading(activity.context);
		TransferCategoryList list = TransferCategoryList.parse_2((String)responseInfo.result);
		if (list.isResult()) {
			activity.items = list.getTransferCategories();
			activity.selectionAdapter = new TransferCategoryAdapter2(activity.context, activity.items);
			activity.typeList.setAdapter(activity.selectionAdapter);
		}else {
			AppUtils.showToast(activity.context, list.getMessage());
		}
	}

}
