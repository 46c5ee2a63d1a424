/*
 * Applies one page of volunteer items to MoreVolunteerActivity. Page 1, or any load made before an
 * adapter exists, replaces the list and adapter; later pages are appended. currentPage advances to
 * the requested page only on a successful reply, and stopLoading runs on every outcome so the
 * list's loading state always ends.
 */
package com.nordafen;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.adapter.MoreVolunAdapter;
import com.nordafen.bean.MoreVolunList;
import com.nordafen.util.AppUtils;

class MoreVolunteerListCallback extends RequestCallBack {

	final MoreVolunteerActivity activity;

	private final boolean refresh;

	private final int page;

	MoreVolunteerListCallback(MoreVolunteerActivity activity,
			boolean refresh, int page) {
		super();
		this.activity = activity;
		this.refresh = refresh;
		this.page = page;
	}

	@Override
	public void onFailure(HttpException e, String msg) {
		// Only a refresh load hides the indicator and shows a toast; a silent failure just stops
		// loading.
		if (refresh) {
			AppUtils.hideLoading(activity.context);
			AppUtils.showToast(activity.context, "");
		}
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
		MoreVolunList list = MoreVolunList
				.parseMoreVolunList((String) info.result);
		if (list.isResult()) {
			activity.currentPage = page;
			// Example: after page 1 loads 10 items, a page 2 of 10 appends to make 20. A later
			// call with page 1 replaces them all with a new list and adapter.
			if (activity.adapter == null || page == 1) {
				activity.volunteers = list.getVolunBeans();
				activity.adapter = new MoreVolunAdapter(
						activity.context, activity.volunteers);
				activity.volunteerList.setAdapter(activity.adapter);
			} else {
				activity.volunteers.addAll(list.getVolunBeans());
				activity.adapter.setItems(activity.volunteers);
			}
			// headerImage is shown only when the combined list is empty.
			if (activity.volunteers.size() == 0) {
				activity.headerImage.setVisibility(View.VISIBLE);
			} else {
				activity.headerImage.setVisibility(View.GONE);
			}
			// This compares this page's size, not the total, to pageSize. A short page such as 3
			// of 10 ends pull-to-load.
			if (list.getVolunBeans().size() < activity.pageSize) {
				activity.volunteerList.setPullLoadEnable(false);
			}
		} else {
			AppUtils.showToast(activity.context,
					list.getMessage());
		}
		activity.stopLoading();
	}

}
