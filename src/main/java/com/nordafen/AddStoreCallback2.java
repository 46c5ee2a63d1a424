package com.nordafen;

import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BaseEntity;

/** 上传商品后的回调 */
class AddStoreCallback2 extends RequestCallBack<String> {

	final SelectAddStoreActivity activity;

	AddStoreCallback2(SelectAddStoreActivity selectAddStoreActivity) {
		this.activity = selectAddStoreActivity;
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
	public void onSuccess(ResponseInfo<String> arg0) {
		// The loading from onStart is hidden on both outcomes.
		AppUtils.hideLoading(activity.context);
		BaseEntity result = BaseEntity.parse(arg0.result);
		if (result.isResult()) {
			// Same action as UpdateStoreCallback, and SellerInfoReceiver reloads the seller page
			// on it. On rejection the server message shows and the page stays.
			activity.sendBroadcast(new Intent("www.nordafen.addStore"));
			activity.finish();
		} else {
			AppUtils.showToast(activity.context, result.getMessage());
		}
	}

}
