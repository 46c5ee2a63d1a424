/*
 * Drives the progress area of the confirmation dialog while a bid-price request runs. onStart puts
 * the progress area in place of the text area and onLoading moves the bar. The outcome either
 * broadcasts the update and dismisses the dialog, or marks it with an error icon. The only state
 * it uses is the ChatAdapter it holds, and sendSaveBidPrice creates a new one for each request.
 */
package com.nordafen.adapter;

import android.content.Intent;
import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.R;
import com.nordafen.util.BaseEntity;

class BidPriceCallback extends RequestCallBack {
	final ChatAdapter owner;

	BidPriceCallback(ChatAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onFailure(HttpException e, String msg) {
		// A failed request leaves confirmDialog open, with the error icon shown and the bar
		// hidden.
		owner.topIcon.setImageResource(R.drawable.error);
		owner.topProgressBar.setVisibility(View.GONE);
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		super.onLoading(total, current, isUploading);
		owner.topProgressBar.setProgress((int) current);
	}

	@Override
	public void onStart() {
		super.onStart();
		owner.topTextLayout.setVisibility(View.GONE);
		owner.topProgressLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onSuccess(ResponseInfo resp) {
		String response = (String) resp.result;
		BaseEntity baseEntity = BaseEntity.parse(response);
		// A response that parses but reports no result is handled exactly like a network failure.
		if (baseEntity.isResult()) {
			owner.topProgressBar.setProgress(100);
			owner.context.sendBroadcast(new Intent("www.add.price"));
			owner.confirmDialog.dismiss();
		} else {
			owner.topIcon.setImageResource(R.drawable.error);
			owner.topProgressBar.setVisibility(View.GONE);
		}
	}
}
