package com.nordafen;

import android.content.Intent;
import android.os.Bundle;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BaseEntity;

/** 
 * 发布失物后的事件处理器
 *
 */
class LostInfoUploadCallback extends RequestCallBack {
	/**
	 * Id of the record being published; the caller supplies it and it is forwarded to the final
	 * step.
	 */
	private final String lostId;
	final SecondAddLostInfoActivity activity;

	LostInfoUploadCallback(SecondAddLostInfoActivity secondAddLostInfoActivity, String lostId) {
		this.activity = secondAddLostInfoActivity;
		this.lostId = lostId;
	}

	/**
	 * @see com.lidroid.xutils.http.callback.RequestCallBack#onFailure(com.lidroid.xutils.exception.HttpException, java.lang.String)
	 */
	@Override
	public void onFailure(HttpException error, String msg) {
		AppUtils.hideLoading(activity.context);
		AppUtils.showToast(activity.context, "网络异常，请稍后重试");
	}

	/**
	 * @see com.lidroid.xutils.http.callback.RequestCallBack#onStart()
	 */
	@Override
	public void onStart() {
		super.onStart();
		AppUtils.showNetworkLoading(activity.context);
	}

	/**
	 * @see com.lidroid.xutils.http.callback.RequestCallBack#onSuccess(com.lidroid.xutils.http.ResponseInfo)
	 */
	@Override
	public void onSuccess(ResponseInfo arg0) {
		AppUtils.hideLoading(activity.context);
		BaseEntity result = BaseEntity.parse((String) arg0.result);
		if (result.isResult()) {
			activity.sendBroadcast(new Intent("www.nordafen.updateLost"));
			// 上传成功之后，跳转的最后一步
			Bundle bundle = new Bundle();
			bundle.putString("id", lostId);
			AppUtils.startActivityWithBundle(activity.context, LastAddLostInfoActivity.class, bundle);
			activity.finish();
		} else {
			AppUtils.showToast(activity.context, "网络异常，请稍后重试");
		}
	}

}
