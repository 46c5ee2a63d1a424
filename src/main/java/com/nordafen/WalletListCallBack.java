/*
 * Handles one page of the wallet list for BillListActivity. The requested page becomes currentPage
 * only on success. Page 1, or a missing adapter, replaces secondItems and sets a new WalletAdapter
 * on thirdList; later pages are appended. thirdEmptyImage and pull-to-load follow the reply, and
 * refreshThirdList runs after both success and failure.
 */
package com.nordafen;

import android.annotation.SuppressLint;
import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.adapter.WalletAdapter;
import com.nordafen.bean.GetWalletList;
import com.nordafen.util.AppUtils;

class WalletListCallBack extends RequestCallBack {

	final BillListActivity activity;
	private final boolean showLoading;
	/**
	 * The page number this request asked for; it is copied into currentPage only when the reply
	 * succeeds.
	 */
	private final int page;

	WalletListCallBack(BillListActivity paramBillListActivity, boolean paramBoolean, int paramInt) {
		this.activity = paramBillListActivity;
		this.showLoading = paramBoolean;
		this.page = paramInt;
	}

	public void onFailure(HttpException paramHttpException, String paramString) {
		if (this.showLoading)
			AppUtils.hideLoading(this.activity.context);
		AppUtils.showToast(this.activity.context, "网络异常，请稍后重试");
		this.activity.refreshThirdList();
	}

	public void onStart() {
		super.onStart();
		if (this.showLoading)
			AppUtils.showNetworkLoading(this.activity.context);
	}

	@SuppressLint({"DefaultLocale"})
	public void onSuccess(ResponseInfo paramResponseInfo) {
		if (this.showLoading)
			AppUtils.hideLoading(this.activity.context);
		GetWalletList localGetWalletList = GetWalletList.parse_2((String) paramResponseInfo.result);
		if (localGetWalletList.isResult()) {
			this.activity.currentPage = this.page;
			// Appending needs both an existing adapter and a page past 1. Example: a page-3 reply
			// with 4 records grows a 20-item list to 24; a page-1 reply replaces the list.
			if ((this.activity.secondAdapter != null) && (this.activity.currentPage != 1)) {
				this.activity.secondItems.addAll(localGetWalletList.getGetWallets());
				this.activity.secondAdapter.setWallets(this.activity.secondItems);
			} else {
				this.activity.secondItems = localGetWalletList.getGetWallets();
				this.activity.secondAdapter = new WalletAdapter(this.activity.context, this.activity.secondItems);
				this.activity.thirdList.setAdapter(this.activity.secondAdapter);
			}
			// A null secondItems hides the empty image, just as a non-empty list does.
			if ((this.activity.secondItems != null) && (this.activity.secondItems.size() == 0))
				this.activity.thirdEmptyImage.setVisibility(View.VISIBLE);
			else
				this.activity.thirdEmptyImage.setVisibility(View.GONE);
			// Fewer than 10 records in this reply turns pull-to-load off; in the example above, 4
			// records would turn it off.
			if (localGetWalletList.getGetWallets().size() < 10)
				this.activity.thirdList.setPullLoadEnable(false);
			else
				this.activity.thirdList.setPullLoadEnable(true);
		} else {
			AppUtils.showToast(this.activity.context, localGetWalletList.getMessage());
		}
		this.activity.refreshThirdList();
	}
}
