/*
 * Request callback that shows a network loading indicator at start and hides it on either outcome.
 * On success it stores the parsed LastPageBean in the activity and then refreshes the views or
 * toasts the server's message; a failure shows a fixed network-error toast.
 */
package com.nordafen;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.bean.LastPageBean;
import com.nordafen.util.AppUtils;

/**
 * Loads the issuer and the proof pictures of a lost report (findLostSourceInfoByLsiId) into the
 * last step of the report.
 */
class LostInfoCallback extends RequestCallBack<String> {

	final LastAddLostInfoActivity activity;

	LostInfoCallback(LastAddLostInfoActivity activity) {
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
		// The bean is assigned even when its result is false, so lastPage is replaced by a failed
		// reply too.
		activity.lastPage = LastPageBean.parse_2(responseInfo.result);
		if (activity.lastPage.isResult()) {
			// refreshViews is called only after lastPage has been assigned.
			activity.refreshViews();
		} else {
			AppUtils.showToast(activity.context, activity.lastPage.getMessage());
		}
	}
}
