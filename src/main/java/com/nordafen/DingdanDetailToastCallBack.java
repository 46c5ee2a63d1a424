/*
 * Handles the HTTP response of an order-detail request. It shows a loading indicator on start and
 * hides it on success or failure. It then shows a fixed success toast when the parsed result flag
 * is true, the server's message when the flag is false, or a fixed network-error toast on failure.
 */
package com.nordafen;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BaseEntity;

class DingdanDetailToastCallBack extends RequestCallBack {

	final DingdanDetailActivity activity;

	DingdanDetailToastCallBack(DingdanDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		super.onStart();
		AppUtils.showNetworkLoading(activity.context);
	}

	@Override
	public void onSuccess(ResponseInfo arg0) {
		AppUtils.hideLoading(activity.context);
		// The body is cast to String and parsed into a BaseEntity. Its isResult flag picks between
		// the success toast and the server's message.
		BaseEntity baseEntity = BaseEntity.parse((String) arg0.result);
		if (baseEntity.isResult()) {
			AppUtils.showToast(activity.context, "已提醒买家收货");
		} else {
			AppUtils.showToast(activity.context, baseEntity.getMessage());
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		AppUtils.hideLoading(activity.context);
		AppUtils.showToast(activity.context, "网络异常，请稍后重试");
	}

}
