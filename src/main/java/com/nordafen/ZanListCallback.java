/*
 * Applies one page of the like list to ZanActivity, and stopRefresh runs on every outcome.
 * isRefresh decides whether a loading indicator and a failure toast appear. A successful result
 * broadcasts a read-info action and records the page as currentPage. It then rebuilds the list for
 * page 1 or a missing adapter, appends otherwise, and sets load-more from the page size.
 */
package com.nordafen;

import android.content.Intent;
import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.adapter.LikeAboutMeAdapter;
import com.nordafen.bean.ZanAboutMeList;
import com.nordafen.util.AppUtils;

class ZanListCallback extends RequestCallBack {

	final ZanActivity activity;
	private final boolean isRefresh;
	private final int page;

	ZanListCallback(ZanActivity activity, boolean isRefresh, int page) {
		super();
		this.activity = activity;
		this.isRefresh = isRefresh;
		this.page = page;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		if (isRefresh) {
			AppUtils.hideLoading(activity.context);
			AppUtils.showToast(activity.context, "您的网络异常，请重新尝试！");
		}
		activity.stopRefresh();
	}

	@Override
	public void onStart() {
		super.onStart();
		if (isRefresh) AppUtils.showNetworkLoading(activity.context);
	}

	@Override
	public void onSuccess(ResponseInfo responseInfo) {
		if (isRefresh) AppUtils.hideLoading(activity.context);
		ZanAboutMeList xlist = ZanAboutMeList.parseZanAboutMeList((String)responseInfo.result);
		if (xlist.isResult()) {
			Intent intent = new Intent("www.nordafen.readInfo");
			activity.sendBroadcast(intent);
			
			activity.currentPage = page;
			if (null == activity.adapter || page == 1) {
				activity.items = xlist.getList();
				activity.adapter = new LikeAboutMeAdapter(activity.items, activity.context);
				activity.listView.setAdapter(activity.adapter);
				// The empty-state image appears only on a rebuilt list with zero items; a null
				// list hides it.
				if (activity.items != null && activity.items.size() == 0) {
					activity.imageView.setVisibility(View.VISIBLE);
				}else {
					activity.imageView.setVisibility(View.GONE);
				}
			}else {
				activity.items.addAll(xlist.getList());
				activity.adapter.setItems(activity.items);
			}
			// A short page means there is no more data: with pageSize 10, a page of 7 turns
			// load-more off and a page of 10 leaves it on.
			if (xlist.getList().size() < activity.pageSize) {
				activity.listView.setPullLoadEnable(false);
			}else {
				activity.listView.setPullLoadEnable(true);
			}
		}else {
			AppUtils.showToast(activity.context, xlist.getMessage());
		}
		activity.stopRefresh();
	}

}
