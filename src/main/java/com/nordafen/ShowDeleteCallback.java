package com.nordafen;

import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BaseEntity;

/**
 * 删除秀的回调
 */
class ShowDeleteCallback extends RequestCallBack<String> {
	final MyShowActivity activity;

	ShowDeleteCallback(MyShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		AppUtils.hideLoading(activity.context);
		AppUtils.showToast(activity.context, "您的网络异常，请重新尝试");
	}

	@Override
	public void onStart() {
		super.onStart();
		AppUtils.showNetworkLoading(activity.context);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		AppUtils.hideLoading(activity.context);
		BaseEntity deleteSuccess = BaseEntity.parse(responseInfo.result);
		// 解析成功
		if (deleteSuccess.isResult()) {
			activity.loadShows(activity.app.getCurrentUser().getUserId(),
					activity.pageNumber, false);
			// Tells other screens that a show was deleted.
			activity.sendBroadcast(new Intent("www.nordafen.deleteshow"));
		} else {
			AppUtils.showToast(activity.context, deleteSuccess.getMessage());
		}
	}

}
