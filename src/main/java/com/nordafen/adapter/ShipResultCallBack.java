package com.nordafen.adapter;

import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BaseEntity;

class ShipResultCallBack extends RequestCallBack {
    
	final OrderAdapter parent;
	
	ShipResultCallBack(OrderAdapter orderAdapter)
	{
		super();
		parent=orderAdapter;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		AppUtils.hideLoading(parent.context);
		AppUtils.showToast(parent.context, "网络异常，请稍后重试");
	}

	@Override
	public void onStart() {
		super.onStart();
		AppUtils.showNetworkLoading(parent.context);
	}

	@Override
	public void onSuccess(ResponseInfo responseInfo) {
		AppUtils.hideLoading(parent.context);
		BaseEntity entity=BaseEntity.parse((String)responseInfo.result);
		if(entity.isResult())
		{
			// No toast is shown here, so the broadcast is the only signal of success.
			parent.context.sendBroadcast(new Intent("www.nordafen.fahuo"));
		}
		else
		{
			AppUtils.showToast(parent.context, entity.getMessage());
		}
	}

}
