/*
 * Finishes deleting a transfer from the edit screen while a loading dialog is shown. On success it
 * shows the server's message, broadcasts a delete action and closes the edit activity. On a failed
 * result only the message appears and the screen stays open.
 */
package com.nordafen;

import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BaseEntity;

class DeleteZhuanrCallback extends RequestCallBack {

	final Xiugai_zhaunrActivity activity;
	
	DeleteZhuanrCallback(Xiugai_zhaunrActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		AppUtils.hideLoading(activity.context);
		AppUtils.showToast(activity.context, "网络异常，请稍后重试！");
	}

	@Override
	public void onStart() {
		super.onStart();
		AppUtils.showLoadingDialog(activity.context, "正在删除...");
	}

	@Override
	public void onSuccess(ResponseInfo responseInfo) {
		AppUtils.hideLoading(activity.context);
		BaseEntity be = BaseEntity.parse((String)responseInfo.result);
		if (be.isResult()) {
			AppUtils.showToast(activity.context, be.getMessage());
			Intent liteIntent = new Intent("www.nordafen.delzhuanr");
			activity.sendBroadcast(liteIntent);
			activity.finish();
		}else {
			AppUtils.showToast(activity.context, be.getMessage());
		}
	}

}
