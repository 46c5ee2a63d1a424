/*
 * Tracks an upload started from the dialog that ReturnDialogClickListener builds. On start it
 * swaps the footer layout for the progress layout and then moves the bar as data is sent. On a
 * true result it fills the bar, broadcasts the discuss refresh and closes the dialog. On a false
 * result or a failure it resets the thumbnail to the default drawable and hides the bar, leaving
 * the dialog open.
 */
package com.nordafen;

import android.content.Intent;
import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.util.BaseEntity;

class ProgressUploadCallBack extends RequestCallBack {

	final DiscussReturnGoodsActivity activity;

	ProgressUploadCallBack(DiscussReturnGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		super.onStart();
		// footerLayout and bottomLayout are taken from the most recently inflated dialog, so that
		// dialog must exist before the upload starts.
		activity.footerLayout.setVisibility(View.GONE);
		activity.bottomLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		super.onLoading(total, current, isUploading);
		// The bar receives the current count cast to int. The success path then sets it to 100.
		activity.loadingBar.setProgress((int) current);
	}

	@Override
	public void onSuccess(ResponseInfo arg0) {
		BaseEntity baseEntity = BaseEntity.parse((String) arg0.result);
		if (baseEntity.isResult()) {
			activity.loadingBar.setProgress(100);
			activity.sendBroadcast(new Intent("www.nordafen.discuss"));
			activity.progressDialog.dismiss();
		} else {
			// The dialog stays open so the user can pick again. DismissDialogClickListener2 can
			// close it.
			activity.thumbImage.setImageResource(R.drawable.xpzj_beijing);
			activity.loadingBar.setVisibility(View.GONE);
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		activity.thumbImage.setImageResource(R.drawable.xpzj_beijing);
		activity.loadingBar.setVisibility(View.GONE);
	}

}
