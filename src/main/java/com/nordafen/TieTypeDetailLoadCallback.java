/*
 * Handles the request for a post-type detail. It shows a loading indicator on start, then parses
 * the response into the activity's aboutTie and refreshes the views, or shows the server message
 * instead. A failure hides the indicator and shows a network error notice.
 */
package com.nordafen;

import android.annotation.SuppressLint;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.bean.AboutTieBean;
import com.nordafen.util.AppUtils;

/** 详情回调 */
class TieTypeDetailLoadCallback extends RequestCallBack {

	final TieTypeDetailActivity activity;

	TieTypeDetailLoadCallback(TieTypeDetailActivity activity) {
		this.activity = activity;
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

	@SuppressLint("DefaultLocale")
	@Override
	public void onSuccess(ResponseInfo info) {
		AppUtils.hideLoading(activity.context);
		// aboutTie is replaced before the result check, so a refused response also overwrites the
		// previously shown data.
		activity.aboutTie = AboutTieBean.parse_2((String) info.result);
		if (activity.aboutTie.isResult()) {
			activity.refreshViews();
		} else {
			AppUtils.showToast(activity.context, activity.aboutTie.getMessage());
		}
	}

}
