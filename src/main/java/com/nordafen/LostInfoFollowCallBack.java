/*
 * Handles the response to a request about one lost record, sent from the detail screen while a
 * loading indicator is shown. On success it quietly reloads that record and broadcasts the
 * lost-found action. LostInfoUpdateReceiver answers that action by reloading both lists of
 * LostInfoActivity.
 */
package com.nordafen;

import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BaseEntity;

class LostInfoFollowCallBack extends RequestCallBack<String> {

	final LostInfoDetailActivity activity;

	private final String lostId;

	LostInfoFollowCallBack(LostInfoDetailActivity activity, String lostId) {
		this.activity = activity;
		// The id is fixed when the callback is built, so the reload targets the record the request
		// was sent for.
		this.lostId = lostId;
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		AppUtils.hideLoading(activity.context);
		AppUtils.showToast(activity.context, "网络异常，请稍后重试");
	}

	@Override
	public void onStart() {
		super.onStart();
		AppUtils.showNetworkLoading(activity.context);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		AppUtils.hideLoading(activity.context);
		BaseEntity result = BaseEntity.parse(responseInfo.result);
		if (result.isResult()) {
			activity.loadLostInfo(lostId, false);
			Intent intent = new Intent("www.nordafen.isLostFound");
			activity.sendBroadcast(intent);
		} else {
			AppUtils.showToast(activity.context, result.getMessage());
		}
	}

}
