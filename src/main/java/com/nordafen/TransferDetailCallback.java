/*
 * Loads the transfer detail and stores the parsed object in the activity even when its result is
 * false. On success the activity redraws its views and then calls saveSchedule. On an error result
 * or a network failure, the progress bar is hidden and the progress text shows the server's
 * message or a fixed failure text.
 */
package com.nordafen;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.bean.TransferDetail;

class TransferDetailCallback extends RequestCallBack {

	final ZhuanRanDetailActivity activity;

	TransferDetailCallback(ZhuanRanDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		activity.progressBar.setVisibility(View.GONE);
		activity.progressText.setText("信息加载失败!");
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onSuccess(ResponseInfo responseInfo) {
		activity.transferDetail = TransferDetail.parse_2((String)responseInfo.result);
		if (activity.transferDetail.isResult()) {
			activity.refreshViews();
			activity.saveSchedule();
		}else {
			activity.progressBar.setVisibility(View.GONE);
			activity.progressText.setText(activity.transferDetail.getMessage());
		}
	}

}
