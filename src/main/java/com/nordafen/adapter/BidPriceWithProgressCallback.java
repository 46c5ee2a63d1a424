/*
 * Handles the response of a bid-price request sent by sendSaveBidPriceWithProgress, and touches
 * the price dialog's views only when showProgress is set. With the flag on, it updates the
 * priceDialog views in the same steps BidPriceCallback uses: progress shown on start, error icon
 * on failure, bar filled and dialog dismissed on success. With the flag off, the only effect is
 * the broadcast sent on success.
 */
package com.nordafen.adapter;

import android.content.Intent;
import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.R;
import com.nordafen.util.BaseEntity;

class BidPriceWithProgressCallback extends RequestCallBack {
	
	final ChatAdapter owner;
	
	/**
	 * When false, no dialog field is read, so those fields may be left unassigned.
	 */
	private final boolean showProgress;

	BidPriceWithProgressCallback(ChatAdapter owner, boolean showProgress) {
		this.owner = owner;
		this.showProgress = showProgress;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		if (showProgress) {
			owner.dialogStatusIcon.setImageResource(R.drawable.error);
			owner.dialogProgressBar.setVisibility(View.GONE);
		}
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		super.onLoading(total, current, isUploading);
		if (showProgress) {
			owner.dialogProgressBar.setProgress((int) current);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		if (showProgress) {
			owner.dialogProgressLayout.setVisibility(View.VISIBLE);
			owner.dialogButtonLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onSuccess(ResponseInfo resp) {
		String response = (String) resp.result;
		BaseEntity baseEntity = BaseEntity.parse(response);
		if (baseEntity.isResult()) {
			if (showProgress) {
				owner.dialogProgressBar.setProgress(100);
				owner.priceDialog.dismiss();
			}
			// This broadcast goes out on every successful response, whatever showProgress is,
			// while the dismissal above happens only when it is set.
			owner.context.sendBroadcast(new Intent("www.add.price"));
		} else {
			if (showProgress) {
				owner.dialogStatusIcon.setImageResource(R.drawable.error);
				owner.dialogProgressBar.setVisibility(View.GONE);
			}
		}
	}
}
