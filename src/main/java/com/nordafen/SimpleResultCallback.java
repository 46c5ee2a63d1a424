/*
 * Reports the outcome of a request on the transfer detail screen as a toast, with a loading
 * indicator from onStart until either callback. A network failure shows a fixed text. A parsed
 * response shows the server's message whether isResult is true or false, and no activity state
 * changes.
 */
package com.nordafen;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BaseEntity;

class SimpleResultCallback extends RequestCallBack {

	final ZhuanRanDetailActivity activity;

	SimpleResultCallback(ZhuanRanDetailActivity activity) {
		super();
		this.activity = activity;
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
	public void onSuccess(ResponseInfo responseInfo) {
		AppUtils.hideLoading(activity.context);
		BaseEntity be = BaseEntity.parse((String)responseInfo.result);
		if (be.isResult()) {
			AppUtils.showToast(activity.context, be.getMessage());
		}else {
			AppUtils.showToast(activity.context, be.getMessage());
		}
	}

}
