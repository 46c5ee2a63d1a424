/*
 * Loads one page of CommonActivity's list. Page 1, or any response while no adapter exists,
 * replaces items and binds a new CommonBeanAdapter. Later pages are appended and passed to the
 * existing adapter. headerImage is shown only when the merged list is empty. Every outcome ends
 * with stopRefresh, and the loading dialog appears only when showDialog is true.
 */
package com.nordafen;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.adapter.CommonBeanAdapter;
import com.nordafen.bean.CommonBeanList;
import com.nordafen.util.AppUtils;

class CommonListCallback extends RequestCallBack<String> {
	final CommonActivity activity;
	private final boolean showDialog;
	private final int page;
	
	/**
	 * page is the requested page number. CommonUpdateReceiver passes activity.page, so its reload
	 * asks for the page already held.
	 */
	CommonListCallback(CommonActivity activity, boolean showDialog, int page) {
		this.activity = activity;
		this.showDialog = showDialog;
		this.page = page;
	}

	@Override
	public void onFailure(HttpException e, String msg) {
		if (showDialog) {
			AppUtils.hideLoading(activity.context);
		}
		AppUtils.showToast(activity.context, "您的网络异常，请稍后重试");
		activity.stopRefresh();
	}

	@Override
	public void onStart() {
		super.onStart();
		if (showDialog) {
			AppUtils.showNetworkLoading(activity.context);
		}
	}

	@Override
	public void onSuccess(ResponseInfo<String> info) {
		if (showDialog) {
			AppUtils.hideLoading(activity.context);
		}
		CommonBeanList list = CommonBeanList.parse_2(info.result);
		if (list.isResult()) {
			// The page is stored only on success, so a failed load-more does not move the page
			// counter forward.
			activity.page = page;
			if (activity.commonAdapter == null || page == 1) {
				activity.items = list.getmCommonBeans();
				activity.commonAdapter = new CommonBeanAdapter(activity.context, activity.items);
				activity.listView.setAdapter(activity.commonAdapter);
			} else {
				activity.items.addAll(list.getmCommonBeans());
				activity.commonAdapter.setItems(activity.items);
			}
			if (activity.items.size() == 0) {
				activity.headerImage.setVisibility(View.VISIBLE);
			} else {
				activity.headerImage.setVisibility(View.GONE);
			}
			//分页 没有更多数据时
			if (list.getmCommonBeans().size() < activity.pageSize) {
				activity.listView.setPullLoadEnable(false);
			}
		} else {
			AppUtils.showToast(activity.context, list.getMessage());
		}
		activity.stopRefresh();
	}
}
