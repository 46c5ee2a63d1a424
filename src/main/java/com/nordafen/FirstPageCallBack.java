/*
 * Loads page data for the lost-item form: it shows a loading dialog while the request runs, parses
 * the reply into activity.bean and calls refreshViews on a success result; otherwise it shows the
 * server message or a network error as a toast.
 */
package com.nordafen;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.bean.FirstPageBean;
import com.nordafen.util.AppUtils;

/**
 * 获取页面信息后刷新界面的回调
 */
class FirstPageCallBack extends RequestCallBack<String> {
	final FirstAddLostInfoActivity activity;

	FirstPageCallBack(FirstAddLostInfoActivity activity) {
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
	public void onSuccess(ResponseInfo<String> arg0) {
		AppUtils.hideLoading(activity.context);
		// The bean is replaced before the result check, so even a non-success reply overwrites the
		// previous data.
		activity.bean = FirstPageBean.parse_2(arg0.result);
		if (activity.bean.isResult()) {
			activity.refreshViews();
		} else {
			AppUtils.showToast(activity.context, activity.bean.getMessage());
		}
	}
}
