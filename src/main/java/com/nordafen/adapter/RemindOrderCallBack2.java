/*
 * Follows the same flow as RemindOrderCallBack. Loading shows on start and hides on either
 * outcome. A true parsed result toasts success, a false one shows the server's message, and a
 * transport failure shows a generic network-error toast.
 */
package com.nordafen.adapter;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BaseEntity;

class RemindOrderCallBack2 extends RequestCallBack {
    
	final OrderAdapter parent;
	
	RemindOrderCallBack2(OrderAdapter orderAdapter)
	{
		super();
		this.parent=orderAdapter;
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
		// The response body must be a String for this cast, and BaseEntity's result flag picks the
		// toast.
		BaseEntity entity=BaseEntity.parse((String)responseInfo.result);
		if(entity.isResult())
		{
			AppUtils.showToast(parent.context, "提醒成功");
		}
		else
		{
			AppUtils.showToast(parent.context, entity.getMessage());
		}
	}

}
