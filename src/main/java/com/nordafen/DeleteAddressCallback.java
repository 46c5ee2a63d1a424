/*
 * Completes deletion of one delivery address. A loader shows while the request runs. On a
 * successful response the entry at the stored position is removed from the activity's address
 * list, and the list is handed back to the adapter.
 */
package com.nordafen;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BaseEntity;

class DeleteAddressCallback extends RequestCallBack<String> {
	/**
	 * This index into activity.addresses is fixed when the request is made, so the list must not
	 * shift before the reply arrives.
	 */
	private final int position;
	final MyDeliveryAddressActivity activity;

	DeleteAddressCallback(MyDeliveryAddressActivity activity, int position) {
		super();
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		AppUtils.hideLoading(activity.context);
		AppUtils.showToast(activity.context, "网络异常，请稍后重试");
	}

	@Override
	public void onStart() {
		super.onStart();
		AppUtils.showNetworkLoading(activity.context);
	}

	@Override
	public void onSuccess(ResponseInfo<String> response) {
		AppUtils.hideLoading(activity.context);
		BaseEntity entity = BaseEntity.parse(response.result);
		if (entity.isResult()) {
			// With no adapter yet, the local list is left untouched even though the server
			// reported success.
			if (activity.adapter != null) {
				// 移除删除的项，刷新列表
				activity.addresses.remove(position);
				activity.adapter.setAddresses(activity.addresses);
			}
		} else {
			AppUtils.showToast(activity.context, entity.getMessage());
		}
	}

}
