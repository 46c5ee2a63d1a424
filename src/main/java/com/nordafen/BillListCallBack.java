/*
 * Handles one page of the bill list for BillListActivity. The requested page number becomes
 * currentPage only on success. Page 1, or a missing adapter, replaces firstItems and installs a
 * new BillAdapter; later pages are appended to the existing items. The empty image and the
 * pull-to-load switch follow the reply, and refreshFirstList runs after both success and failure.
 */
package com.nordafen;

import android.annotation.SuppressLint;
import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.adapter.BillAdapter;
import com.nordafen.bean.BillListBean;
import com.nordafen.util.AppUtils;

class BillListCallBack extends RequestCallBack {

	final BillListActivity activity;
	private final boolean showLoading;
	/**
	 * The page number this request asked for.
	 */
	private final int page;

	BillListCallBack(BillListActivity paramBillListActivity, boolean paramBoolean, int paramInt)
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
		this.activity.refreshFirstList();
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
		BillListBean localBillListBean = BillListBean.parse_2((String) paramResponseInfo.result);
		if (localBillListBean.isResult())
		{
			this.activity.currentPage = this.page;
			// Appending needs both an existing adapter and a page past 1; otherwise the list
			// restarts from this reply. Example: a page-3 reply with 10 bills grows a 20-item list
			// to 30.
			if ((this.activity.firstAdapter != null) && (this.activity.currentPage != 1))
			{
				this.activity.firstItems.addAll(localBillListBean.getBillBeans());
				this.activity.firstAdapter.setBills(this.activity.firstItems);
			}
			else
			{
				this.activity.firstItems = localBillListBean.getBillBeans();
				this.activity.firstAdapter = new BillAdapter(this.activity.context, this.activity.firstItems);
				this.activity.firstList.setAdapter(this.activity.firstAdapter);
			}
			// A null firstItems hides the empty image, just as a non-empty list does.
			if ((this.activity.firstItems != null) && (this.activity.firstItems.size() == 0))
				this.activity.firstEmptyImage.setVisibility(View.VISIBLE);
			else
				this.activity.firstEmptyImage.setVisibility(View.GONE);
			// Fewer than 10 bills in this reply turns pull-to-load off; 10 or more turns it back
			// on.
			if (localBillListBean.getBillBeans().size() < 10)
				this.activity.firstList.setPullLoadEnable(false);
			else
				this.activity.firstList.setPullLoadEnable(true);
		}
		else
		{
			AppUtils.showToast(this.activity.context, localBillListBean.getMessage());
		}
		this.activity.refreshFirstList();
	}
}
