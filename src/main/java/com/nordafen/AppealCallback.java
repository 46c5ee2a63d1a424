/*
 * Tracks the appeal submission request. A loading indicator is shown at the start and hidden on
 * either outcome, and a network failure shows a retry toast. A reply parsed as positive confirms
 * with a toast and closes the appeal screen; otherwise the server's message is shown and the
 * screen stays open.
 */
package com.nordafen;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BaseEntity;

class AppealCallback extends RequestCallBack<String> {

	AppealCallback(AppealActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		super.onStart();
		AppUtils.showNetworkLoading(activity.context);
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		AppUtils.hideLoading(activity.context);
		AppUtils.showToast(activity.context, "网络异常，请稍后重试");
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		AppUtils.hideLoading(activity.context);
		BaseEntity baseEntity = BaseEntity.parse(responseInfo.result);
		if (baseEntity.isResult()) {
			AppUtils.showToast(activity.context, "申诉成功，在这客服会尽快为您处理");
			activity.finish();
		} else {
			AppUtils.showToast(activity.context, baseEntity.getMessage());
		}

	}

	final AppealActivity activity;
}
