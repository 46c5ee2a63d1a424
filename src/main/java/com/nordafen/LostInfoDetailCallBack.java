/*
 * Loads one lost-info record for LostInfoDetailActivity and redraws the views only when the parsed
 * result flag is set.
 */
package com.nordafen;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.bean.LostInfoDetail;
import com.nordafen.util.AppUtils;

class LostInfoDetailCallBack extends RequestCallBack<String> {

	final LostInfoDetailActivity activity;

	/**
	 * When false, a failed request is completely silent: no indicator and no network-error toast.
	 * A server-side failure message is still toasted.
	 */
	private final boolean showProgress;

	LostInfoDetailCallBack(LostInfoDetailActivity activity, boolean showProgress) {
		this.activity = activity;
		this.showProgress = showProgress;
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		if (showProgress) {
			AppUtils.hideLoading(activity.context);
			AppUtils.showToast(activity.context, "网络异常，请稍后重试");
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		if (showProgress) {
			AppUtils.showNetworkLoading(activity.context);
		}
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		if (showProgress) {
			AppUtils.hideLoading(activity.context);
		}
		// lostInfo is assigned even when the result flag is false, so the menu's null checks pass
		// once any response has been parsed.
		activity.lostInfo = LostInfoDetail.parse_2(responseInfo.result);
		if (activity.lostInfo.isResult()) {
			activity.refreshViews();
		} else {
			AppUtils.showToast(activity.context, activity.lostInfo.getMessage());
		}
	}

}
