/*
 * Drives the loading indicator and result handling for a request sent from AddCommonActivity.
 * onStart shows the network spinner, and both onFailure and onSuccess hide it before showing a
 * toast. A successful parsed result closes the activity, while any other result leaves it open.
 */
package com.nordafen;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BaseEntity;

class AddCommonCallback extends RequestCallBack {

	final AddCommonActivity activity;

	AddCommonCallback(AddCommonActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		AppUtils.hideLoading(activity.context);
		AppUtils.showToast(activity.context, "");
	}

	@Override
	public void onStart() {
		super.onStart();
		AppUtils.showNetworkLoading(activity.context);
	}

	@Override
	public void onSuccess(ResponseInfo result) {
		// The spinner is hidden before parsing, so it is dismissed whether or not the reply
		// reports success.
		AppUtils.hideLoading(activity.context);
		String json = (String) result.result;

		BaseEntity be = BaseEntity.parse(json);
		if (be.isResult()) {
			AppUtils.showToast(activity.context, "");
			activity.finish();
		} else {
			AppUtils.showToast(activity.context, "");
		}
	}
}
