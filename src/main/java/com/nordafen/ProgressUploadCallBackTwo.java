/*
 * Tracks an upload from the activity's extra dialog. On start it hides photoLayout and shows
 * extraLayout, then moves extraProgress while data is sent. A true parsed result fills the bar,
 * broadcasts the discuss refresh so the chats reload, and closes extraDialog. A false result or a
 * failure resets extraImage to the default drawable and hides the bar.
 */
package com.nordafen;

import android.content.Intent;
import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.util.BaseEntity;

class ProgressUploadCallBackTwo extends RequestCallBack {

	final DiscussReturnGoodsActivity activity;

	ProgressUploadCallBackTwo(DiscussReturnGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		super.onStart();
		activity.photoLayout.setVisibility(View.GONE);
		activity.extraLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		super.onLoading(total, current, isUploading);
		// current is cast to int as it is. The success branch then sets the bar to 100.
		activity.extraProgress.setProgress((int) current);
	}

	@Override
	public void onSuccess(ResponseInfo arg0) {
		BaseEntity baseEntity = BaseEntity.parse((String) arg0.result);
		if (baseEntity.isResult()) {
			activity.extraProgress.setProgress(100);
			activity.sendBroadcast(new Intent("www.nordafen.discuss"));
			activity.extraDialog.dismiss();
		} else {
			// The dialog is left open after a failure. DismissPopupClickListener can still close
			// it.
			activity.extraImage.setImageResource(R.drawable.xpzj_beijing);
			activity.extraProgress.setVisibility(View.GONE);
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		activity.extraImage.setImageResource(R.drawable.xpzj_beijing);
		activity.extraProgress.setVisibility(View.GONE);
	}

}
