/*
 * Applies one page of donation projects to MoreDonateActivity. Page 1, or any load made before an
 * adapter exists, replaces the list and adapter; later pages append to the existing list.
 * currentPage moves to the requested page only on a successful reply, so it always names the last
 * page that loaded. finishRefresh runs on every outcome.
 */
package com.nordafen;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.adapter.MoreVolunAdapter;
import com.nordafen.bean.MoreVolunList;
import com.nordafen.util.AppUtils;

class MoreDonateListCallback extends RequestCallBack {

	final MoreDonateActivity activity;

	private final boolean refresh;

	private final int page;

	MoreDonateListCallback(MoreDonateActivity activity, boolean refresh,
			int page) {
		super();
		this.activity = activity;
		this.refresh = refresh;
		this.page = page;
	}

	@Override
	public void onFailure(HttpException e, String msg) {
		// Only a refresh load hides the indicator and shows a toast; a silent load just ends the
		// list's refresh state.
		if (refresh) {
			AppUtils.hideLoading(activity.context);
			AppUtils.showToast(activity.context, "");
		}
		activity.finishRefresh();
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
			// Example: if page 1 held 10 items and page 2 returns 4, the 4 are appended, giving 14
			// items in the same adapter.
			if (activity.donateAdapter == null || page == 1) {
				activity.donateProjects = list.getVolunBeans();
				activity.donateAdapter = new MoreVolunAdapter(
						activity.context, activity.donateProjects);
				activity.donateList.setAdapter(activity.donateAdapter);
			} else {
				activity.donateProjects.addAll(list.getVolunBeans());
				activity.donateAdapter.setItems(activity.donateProjects);
			}
			// headerImage is shown only when the whole combined list is empty.
			if (activity.donateProjects.size() == 0) {
				activity.headerImage.setVisibility(View.VISIBLE);
			} else {
				activity.headerImage.setVisibility(View.GONE);
			}
			// This check uses this page's count, not the total. With pageSize 10, a page of 4
			// means there are no further pages, so pull-to-load is turned off.
			if (list.getVolunBeans().size() < activity.pageSize) {
				activity.donateList.setPullLoadEnable(false);
			}
		} else {
			AppUtils.showToast(activity.context,
					list.getMessage());
		}
		activity.finishRefresh();
	}

}
