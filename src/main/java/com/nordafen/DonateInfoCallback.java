/*
 * Loads the donation page data for NewMainActivity and, when the parsed reply reports success,
 * asks the activity to redraw. The showDialog flag decides whether a loading spinner is shown on
 * start and hidden on completion. A network failure shows a toast whatever the flag is.
 */
package com.nordafen;

import android.annotation.SuppressLint;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.bean.DonatePageInfoBean;
import com.nordafen.util.AppUtils;

class DonateInfoCallback extends RequestCallBack {

	final NewMainActivity activity;
	private final boolean showDialog;

	DonateInfoCallback(NewMainActivity activity, boolean showDialog) {
		this.activity = activity;
		this.showDialog = showDialog;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		if (showDialog) {
			AppUtils.hideLoading(activity.context);
		}
		AppUtils.showToast(activity.context, "");
	}

	@Override
	public void onStart() {
		super.onStart();
		if (showDialog) {
			AppUtils.showNetworkLoading(activity.context);
		}
	}

	@SuppressLint("DefaultLocale")
	@Override
	public void onSuccess(ResponseInfo result) {
		if (showDialog) {
			AppUtils.hideLoading(activity.context);
		}

		String json = (String) result.result;

		// The field is stored before the result check, so the activity's data is replaced even by
		// an unsuccessful reply.
		activity.donateInfo = DonatePageInfoBean.parse_2(json);

		if (activity.donateInfo.isResult()) {

			activity.refreshViews();
		} else {
			AppUtils.showToast(activity.context, activity.donateInfo.getMessage());
		}
	}
}
