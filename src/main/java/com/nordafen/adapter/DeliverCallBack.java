/*
 * Handles the HTTP response of a request issued from TransferAdapter2, showing a loading indicator
 * while it runs and hiding it when it ends. A response whose parsed result is true sends a
 * broadcast with a fixed action. Otherwise the server's message is shown, or a network-error toast
 * on failure.
 */
package com.nordafen.adapter;

import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BaseEntity;

class DeliverCallBack extends RequestCallBack{

	final TransferAdapter2 owner;
	
	DeliverCallBack(TransferAdapter2 owner){
		this.owner = owner;
	}
	
	@Override
	public void onFailure(HttpException error, String msg) {
		AppUtils.hideLoading(owner.context);
		AppUtils.showToast(owner.context, "网络异常，请稍后重试");
	}
	@Override
	public void onStart() {
		super.onStart();
		AppUtils.showNetworkLoading(owner.context);
	}
	
	@Override
	public void onSuccess(ResponseInfo responseInfo) {
		AppUtils.hideLoading(owner.context);
		// The response body is expected to be a String for BaseEntity to parse.
		BaseEntity entity = BaseEntity.parse((String) responseInfo.result);
		if(entity.isResult()){
			Intent intent = new Intent("www.nordafen.fahuo");
			owner.context.sendBroadcast(intent);
		}else{
			AppUtils.showToast(owner.context, entity.getMessage());
		}
	
	}
	
}
