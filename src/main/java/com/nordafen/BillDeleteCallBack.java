/*
 * Handles the server reply to deleting one record from one of BillListActivity's three lists,
 * keeping the record type and its list index. After a successful delete, type "1" removes the
 * record from firstItems, "2" from thirdItems and "3" from secondItems. The matching adapter then
 * gets the shortened list. When the server rejects the request, its message is shown as a toast.
 */
package com.nordafen;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BaseEntity;

class BillDeleteCallBack extends RequestCallBack {

	final BillListActivity activity;
	private final String type;
	/**
	 * Index into the list chosen by type. For types "2" and "3", the long-click listeners pass the
	 * row position minus one.
	 */
	private final int position;

	BillDeleteCallBack(BillListActivity paramBillListActivity, String paramString, int paramInt)
	{
		this.activity = paramBillListActivity;
		this.type = paramString;
		this.position = paramInt;
	}

	public void onFailure(HttpException paramHttpException, String paramString)
	{
		AppUtils.hideLoading(this.activity.context);
		AppUtils.showToast(this.activity.context, "网络异常，请稍后重试");
	}

	public void onStart()
	{
		super.onStart();
		AppUtils.showNetworkLoading(this.activity.context);
	}

	public void onSuccess(ResponseInfo paramResponseInfo)
	{
		AppUtils.hideLoading(this.activity.context);
		BaseEntity localBaseEntity = BaseEntity.parse((String)paramResponseInfo.result);
		// The first else pairs with the type "1" test and the last else pairs with isResult. A
		// successful reply with any other type string therefore changes nothing.
		if (localBaseEntity.isResult())
			if ("1".equals(this.type))
			{
				this.activity.firstItems.remove(this.position);
				this.activity.firstAdapter.setBills(this.activity.firstItems);
			}
		else
		{
			if ("2".equals(this.type))
			{
				this.activity.thirdItems.remove(this.position);
				this.activity.thirdAdapter.setItems(this.activity.thirdItems);
				return;
			}
			if ("3".equals(this.type))
			{
				this.activity.secondItems.remove(this.position);
				this.activity.secondAdapter.setWallets(this.activity.secondItems);
				return;
			}
		}
		else
			AppUtils.showToast(this.activity.context, localBaseEntity.getMessage());
	}
}
