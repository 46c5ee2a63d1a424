/*
 * Handles the donation submit request for AddDonateActivity. The loading indicator shows when the
 * request starts and hides on every outcome. A parsed success toasts the server message,
 * broadcasts the add action and closes the screen.
 */
package com.nordafen;

import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BaseEntity;

class AddDonateCallback extends RequestCallBack<String> {

	final AddDonateActivity activity;
	
	AddDonateCallback(AddDonateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFailure(HttpException exception, String result) {
		AppUtils.hideLoading(activity.context);
		AppUtils.showToast(activity.context, "");
	}

	@Override
	public void onStart() {
		super.onStart();
		AppUtils.showNetworkLoading(activity.context);
	}

	@Override
	public void onSuccess(ResponseInfo<String> context) {
		AppUtils.hideLoading(activity.context);
		BaseEntity be = BaseEntity.parse(context.result);
		// Both branches toast the server message, but only success broadcasts and finishes, so a
		// failed result leaves the form open for another try.
		if(be.isResult()) {
			AppUtils.showToast(activity.context, be.getMessage());
			activity.sendBroadcast(new Intent("www.nordafen.addJuanz"));
			activity.finish();
		}else {
			AppUtils.showToast(activity.context, be.getMessage());
		}
	}
	
}
