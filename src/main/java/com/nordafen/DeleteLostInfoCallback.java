/*
 * Finishes deleting one lost-info entry in MyLostInfoActivity, with a loader shown from onStart
 * until success or failure. On success it removes the entry at the stored position and refreshes
 * the adapter. If that empties the list, it clears the app's lost-issuer flag, broadcasts the
 * deleteLost action and closes the activity.
 */
package com.nordafen;

import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BaseEntity;

class DeleteLostInfoCallback extends RequestCallBack<String> {
	/**
	 * This is a zero-based index into lostInfos, as computed by LostInfoLongClick.
	 */
	private final int position;
	final MyLostInfoActivity activity;

	DeleteLostInfoCallback(MyLostInfoActivity activity, int position) {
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
			activity.lostInfos.remove(position);
			activity.adapter.setItems(activity.lostInfos);
			// 如果删除后，列表为空，表示用户已经填写过失物招领信息的标记设为false
			// 结束页面
			if (activity.lostInfos.size() == 0) {
				activity.app.setIssuerLost(false);
				activity.sendBroadcast(new Intent(
						"www.nordafen.deleteLost"));
				activity.finish();
			}
		} else {
			AppUtils.showToast(activity.context, entity.getMessage());
		}
	}
}
