/*
 * Applies one page of the user's charity activities to MyCharityActivity. Page 1, or any load made
 * before an adapter exists, replaces the list and builds an ActivityAdapter; later pages are
 * appended. currentPage advances only on a successful reply. stopLoading runs on every outcome,
 * and a failure always shows a network-error toast, with the loading indicator hidden only when
 * refresh showed it.
 */
package com.nordafen;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.adapter.ActivityAdapter;
import com.nordafen.bean.CommonBeanList;
import com.nordafen.util.AppUtils;

class MyCharityListCallback extends RequestCallBack {

	final MyCharityActivity activity;

	private final boolean refresh;

	private final int page;

	/**
	 * This status type is given to a new ActivityAdapter only. Appended pages keep the adapter
	 * built with the earlier type.
	 */
	private final String type;

	MyCharityListCallback(MyCharityActivity activity, boolean refresh,
			int page, String type) {
		super();
		this.activity = activity;
		this.refresh = refresh;
		this.page = page;
		this.type = type;
	}

	@Override
	public void onFailure(HttpException e, String msg) {
		if (refresh) {
			AppUtils.hideLoading(activity.context);

		}
		AppUtils.showToast(activity.context,
				"\u60a8\u7684\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
		activity.stopLoading();
	}

	@Override
	public void onStart() {
		super.onStart();
		if (refresh) {
			AppUtils.showNetworkLoading(activity.context);
		}
	}

	@Override
	public void onSuccess(ResponseInfo info) {
		if (refresh) {
			AppUtils.hideLoading(activity.context);
		}
		CommonBeanList list = CommonBeanList
				.parse_2((String) info.result);
		if (list.isResult()) {
			activity.currentPage = page;
			// Example: a tab switch requests page 1, which replaces the list even when an adapter
			// exists. Load-more with currentPage 2 requests page 3, which is appended.
			if (activity.adapter == null || page == 1) {
				activity.activities = list.getmCommonBeans();
				activity.adapter = new ActivityAdapter(activity.context, activity.activities, type);
				activity.listView.setAdapter(activity.adapter);
			} else {
				activity.activities.addAll(list.getmCommonBeans());
				activity.adapter.setActivities(activity.activities);
			}
			// backButton is shown when the combined list is empty and hidden otherwise.
			if (activity.activities.size() == 0) {
				activity.backButton.setVisibility(View.VISIBLE);
			} else {
				activity.backButton.setVisibility(View.GONE);
			}
			// This uses this page's size: with pageSize 10, a page of 7 disables pull-to-load.
			if (list.getmCommonBeans().size() < activity.pageSize) {
				activity.listView.setPullLoadEnable(false);
			}
		} else {
			AppUtils.showToast(activity.context, list.getMessage());
		}
		activity.stopLoading();
	}

}
