/*
 * Handles the server reply to the transfer update request; both outcomes hide the loading
 * indicator first.
 */
package com.nordafen;

import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BaseEntity;

class TransferCallback extends RequestCallBack {
	final UpdateTransferActivity activity;
	
	TransferCallback(UpdateTransferActivity activity){
	  super();
	  this.activity= activity;
	}
		@Override
		public void onFailure(HttpException exception, String msg) {
			AppUtils.hideLoading(activity.context);
			AppUtils.showToast(activity.context, "网络异常，请重试!");
		}

		@Override
		public void onStart() {
			super.onStart();
		}

		@Override
		public void onSuccess(ResponseInfo resp) {
			AppUtils.hideLoading(activity.context);
			// The raw response body is a string that BaseEntity parses into a result flag and a
			// message.
			BaseEntity result = BaseEntity.parse((String) resp.result);
			if (result.isResult()) {
				AppUtils.showToast(activity.context, result.getMessage());
				// On success the message is shown and the edit action is broadcast before
				// finish(), so receivers registered for it learn the record changed as this screen
				// closes; on failure only the message is shown.
				activity.sendBroadcast(new Intent("www.nordafen.editzhuanr"));
				activity.finish();
			} else {
				AppUtils.showToast(activity.context, result.getMessage());
			}
		}
	}
