package com.nordafen;

import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BaseEntity;

/** 
 * 发布心情请求的回调
 *
 */
class SendShowCallback extends RequestCallBack<String> {

	final SendShowActivity activity;

	SendShowCallback(SendShowActivity sendShowActivity) {
		this.activity = sendShowActivity;
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		AppUtils.hideLoading(activity.context);
		AppUtils.showToast(activity.context, "您的网络异常,请重新尝试");
	}

	@Override
	public void onStart() {
		// Adds nothing to the default start behaviour, and no loading is shown here.
		super.onStart();
	}

	@Override
	public void onSuccess(ResponseInfo<String> arg0) {
		AppUtils.hideLoading(activity.context);
		BaseEntity response = BaseEntity.parse(arg0.result);
		if (response.isResult()) {
			// Shows the toast first, then broadcasts so the list refreshes, then finishes. On
			// rejection the page stays with the server message.
			AppUtils.showToast(activity.context, "发布成功");
			// 上传秀成功之后，刷新原来的页面
			activity.sendBroadcast(new Intent("www.nordafen.addshow"));
			activity.finish();
		} else {
			AppUtils.showToast(activity.context, response.getMessage());
		}
	}

}
