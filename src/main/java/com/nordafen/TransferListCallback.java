/*
 * Handles the HTTP reply for MyTransferActivity's first list. It parses the body with
 * TransferList.parse_2, then fills or extends listView1 through a TransferAdapter. Both outcomes
 * end with refreshList1. showLoading brackets the request with a loading indicator, and
 * requestMode chooses between replacing and appending. It writes the same activity.dataList as
 * TransferRefreshCallback.
 */
package com.nordafen;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.adapter.TransferAdapter;
import com.nordafen.bean.TransferList;
import com.nordafen.util.AppUtils;

class TransferListCallback extends RequestCallBack {
	private final boolean showLoading;
	private final int requestMode;
	final MyTransferActivity activity;
	TransferListCallback(MyTransferActivity activity,boolean showLoading, int requestMode) {
		this.activity=activity;
		this.showLoading = showLoading;
		this.requestMode = requestMode;
	}

	@Override
	public void onFailure(HttpException exception, String msg) {
		// The loader is hidden only if onStart showed it; a fixed network-error toast follows.
		if (showLoading) {
			AppUtils.hideLoading(activity.context);
		}
		AppUtils.showToast(activity.context,"网络异常，请稍后重试");
		activity.refreshList1();
	}

	@Override
	public void onStart() {
		super.onStart();
		if (showLoading) {
			AppUtils.showNetworkLoading(activity.context);
		}
	}

	@Override
	public void onSuccess(ResponseInfo info) {
		if (showLoading) {
			AppUtils.hideLoading(activity.context);
		}
		TransferList list = TransferList.parse_2((String)info.result);
		if (list.isResult()) {
			activity.app.setRate(list.getNordafenIncomeRate());
			// firstPage records the mode of the last successful request.
			activity.firstPage = requestMode;
			// Appends only when an adapter already exists and requestMode is not 1; mode 1, or no
			// adapter yet, builds a new adapter on a fresh list.
			if (activity.adapter1 != null&&requestMode != 1) {
				//已经有数据、非刷新请求
				activity.dataList.addAll(list.getTransfers());
				activity.adapter1.setTransfers(activity.dataList);
			} else {
				//首次加载或刷新请求
				activity.dataList = list.getTransfers();
				activity.adapter1 = new TransferAdapter(activity.context, activity.dataList);
				activity.listView1.setAdapter(activity.adapter1);
			}
			if(activity.dataList.size() > 0){
				activity.emptyImage1.setVisibility(View.GONE);
			} else {
				activity.emptyImage1.setVisibility(View.VISIBLE);
			}
			// A short page ends paging: with pageSize 10, a reply of 7 items disables
			// pull-to-load.
			if (list.getTransfers().size() < activity.pageSize) {
				activity.listView1.setPullLoadEnable(false);
			} else {
				activity.listView1.setPullLoadEnable(true);
			}
		} else {
			// A server-reported failure keeps the current data and only shows the returned
			// message.
			AppUtils.showToast(activity.context,list.getMessage());
		}
		activity.refreshList1();
	}
}
