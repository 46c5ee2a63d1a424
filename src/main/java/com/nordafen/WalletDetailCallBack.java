/*
 * Handles the reply to the wallet cancel request, with a loading dialog while it runs: on a
 * success result it shows turnTime, switches the status icon to the cancelled image, hides the
 * cancel button and broadcasts the cancelBillList action; otherwise it shows the server message as
 * a toast.
 */
package com.nordafen;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BaseEntity;

/**
 * 取消钱包详情
 */
class WalletDetailCallBack extends RequestCallBack<String> {

	final GetWalletDetailActivity activity;

	WalletDetailCallBack(GetWalletDetailActivity activity) {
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

	@SuppressLint("DefaultLocale")
	@Override
	public void onSuccess(ResponseInfo<String> arg0) {
		AppUtils.hideLoading(activity.context);
		BaseEntity entity = BaseEntity.parse(arg0.result);
		if(entity.isResult()){
			activity.timeText.setText(activity.turnTime);
			activity.statusIcon.setImageResource(R.drawable.get_wallet_cancel);
			activity.cancelButton.setVisibility(View.GONE);
			activity.sendBroadcast(new Intent("www.cancelBillList"));
		}else{
			AppUtils.showToast(activity.context, entity.getMessage());
		}
	}

}
