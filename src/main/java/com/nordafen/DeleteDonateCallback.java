/*
 * Finishes deleting a donation record. On success it broadcasts the delJuanz action, removes the
 * item at the stored position from the activity's donations and refreshes the adapter. Otherwise
 * it shows the server message or a network-error toast.
 */
package com.nordafen;

import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BaseEntity;

class DeleteDonateCallback extends RequestCallBack<String> {
	/**
	 * This is a zero-based index into activity.donates, already reduced by one in
	 * DonateDeleteConfirm.
	 */
	private final int position;
	final MyDonateActivity activity;

	DeleteDonateCallback(MyDonateActivity activity, int position) {
		super();
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		AppUtils.showToast(activity.context, "网络异常，请重试!");
	}

	
	@Override
	public void onSuccess(ResponseInfo<String> response) {
		BaseEntity entity = BaseEntity.parse(response.result);
		if (entity.isResult()) {
			//发送删除捐赠的广播
			activity.sendBroadcast(new Intent("www.nordafen.delJuanz"));
			activity.donates.remove(position);
			activity.adapter.setDonates(activity.donates);
		} else {
			AppUtils.showToast(activity.context, entity.getMessage());
		}
	}

}
