/*
 * Handles one page of the return-money list for BillListActivity. The requested page becomes
 * currentPage only on success. Page 1, or a missing adapter, replaces thirdItems and sets a new
 * ReturnMoneyAdapter on secondList; later pages are appended. secondEmptyImage and pull-to-load
 * follow the reply, and refreshSecondList runs after both success and failure.
 */
package com.nordafen;

import android.annotation.SuppressLint;
import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.adapter.ReturnMoneyAdapter;
import com.nordafen.bean.ReturnMoneyList;
import com.nordafen.util.AppUtils;

class ReturnMoneyListCallBack extends RequestCallBack {

	final BillListActivity activity;
	private final boolean showLoading;
	/**
	 * The page number this request asked for; it is copied into currentPage only when the reply
	 * succeeds.
	 */
	private final int page;

	ReturnMoneyListCallBack(BillListActivity paramBillListActivity, boolean paramBoolean, int paramInt)
	{
		this.activity = paramBillListActivity;
		this.showLoading = paramBoolean;
		this.page = paramInt;
	}

	public void onFailure(HttpException paramHttpException, String paramString)
	{
		if (this.showLoading)
			AppUtils.hideLoading(this.activity.context);
		AppUtils.showToast(this.activity.context, "网络异常，请稍后重试");
		this.activity.refreshSecondList();
	}

	public void onStart()
	{
		super.onStart();
		if (this.showLoading)
			AppUtils.showNetworkLoading(this.activity.context);
	}

	@SuppressLint({"DefaultLocale"})
	public void onSuccess(ResponseInfo paramResponseInfo)
	{
		if (this.showLoading)
			AppUtils.hideLoading(this.activity.context);
		ReturnMoneyList localReturnMoneyList = ReturnMoneyList.parse_2((String) paramResponseInfo.result);
		if (localReturnMoneyList.isResult())
		{
			this.activity.currentPage = this.page;
			// Appending needs both an existing adapter and a page past 1. Example: a page-2 reply
			// with 10 records grows a 10-item list to 20, while a page-1 reply replaces the list
			// outright.
			if ((this.activity.thirdAdapter != null) && (this.activity.currentPage != 1))
			{
				this.activity.thirdItems.addAll(localReturnMoneyList.getReturnList());
				this.activity.thirdAdapter.setItems(this.activity.thirdItems);
			}
			else
			{
				this.activity.thirdItems = localReturnMoneyList.getReturnList();
				this.activity.thirdAdapter = new ReturnMoneyAdapter(this.activity.context, this.activity.thirdItems);
				this.activity.secondList.setAdapter(this.activity.thirdAdapter);
			}
			// A null thirdItems hides the empty image, just as a non-empty list does.
			if ((this.activity.thirdItems != null) && (this.activity.thirdItems.size() == 0))
				this.activity.secondEmptyImage.setVisibility(View.VISIBLE);
			else
				this.activity.secondEmptyImage.setVisibility(View.GONE);
			// Fewer than 10 records in this reply turns pull-to-load off; 10 or more turns it on.
			if (localReturnMoneyList.getReturnList().size() < 10)
				this.activity.secondList.setPullLoadEnable(false);
			else
				this.activity.secondList.setPullLoadEnable(true);
		}
		else
		{
			AppUtils.showToast(this.activity.context, localReturnMoneyList.getMessage());
		}
		this.activity.refreshSecondList();
	}
}
