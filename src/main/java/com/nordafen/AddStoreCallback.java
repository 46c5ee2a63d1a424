/*
 * Handles the response of a request sent from WalletActivity. A loading indicator runs from
 * onStart until either outcome. A successful result closes the withdraw dialog, reloads the wallet
 * with false and broadcasts an add-store action for other receivers; a failed result only shows
 * the server's message.
 */
package com.nordafen;

import android.annotation.SuppressLint;
import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BaseEntity;

class AddStoreCallback extends RequestCallBack {

	final WalletActivity activity;

	AddStoreCallback(WalletActivity activity) {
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

	@SuppressLint("DefaultLocale")
	@Override
	public void onSuccess(ResponseInfo responseInfo) {
		AppUtils.hideLoading(activity.context);
		// The response body is cast to String and parsed into the common result envelope, and
		// isResult picks the success or error path.
		BaseEntity be = BaseEntity.parse((String)responseInfo.result);
		if (be.isResult()) {
			activity.withdrawDialog.dismiss();
			activity.loadWallet(false);
			Intent stIntent = new Intent("www.nordafen.addStore");
			activity.sendBroadcast(stIntent);
		}else {
			AppUtils.showToast(activity.context, be.getMessage());
		}
	}

}
