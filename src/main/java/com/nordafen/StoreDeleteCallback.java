package com.nordafen;

import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BaseEntity;

/**
 * 删除收藏的回调
 */
class StoreDeleteCallback extends RequestCallBack<String> {
	final MyStoreActivity activity;
	/**
	 * Index into activity.stores; it must still name the same entry when the reply arrives.
	 */
	private final int position;

	StoreDeleteCallback(MyStoreActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		AppUtils.hideLoading(activity.context);
		AppUtils.showToast(activity.context, "您的网络异常，请重新尝试！");
	}

	@Override
	public void onStart() {
		super.onStart();
		AppUtils.showLoadingDialog(activity.context, "正在删除……");
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		AppUtils.hideLoading(activity.context);
		BaseEntity deleteStoreSuccess = BaseEntity.parse(responseInfo.result);
		if (deleteStoreSuccess.isResult()) {
			activity.sendBroadcast(new Intent("www.nordafen.deleteStore"));
			activity.stores.remove(position);
			// 更新列表
			activity.storeAdapter.setStores(activity.stores);
		} else {
			AppUtils.showToast(activity.context,
					deleteStoreSuccess.getMessage());
		}
	}

}
