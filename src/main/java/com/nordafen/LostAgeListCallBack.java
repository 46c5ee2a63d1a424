/*
 * Receives one page of the age-ordered lost-info list for LostInfoActivity and merges it into the
 * list view. Page 1, or any page when no adapter exists yet, replaces cityList and installs a new
 * adapter. Later pages are appended and pushed to the existing adapter. Every outcome ends with
 * finishRefresh so the pull list leaves its loading state.
 */
package com.nordafen;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.adapter.LostInfoAdapter;
import com.nordafen.bean.LostAgeInfoList;
import com.nordafen.util.AppUtils;

class LostAgeListCallBack extends RequestCallBack<String> {

	final LostInfoActivity activity;

	/**
	 * When false, no loading indicator is shown or hidden, but the failure toast still appears.
	 */
	private final boolean showProgress;

	private final int pageIndex;

	LostAgeListCallBack(LostInfoActivity activity, boolean showProgress, int pageIndex) {
		this.activity = activity;
		this.showProgress = showProgress;
		this.pageIndex = pageIndex;
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		if (showProgress) {
			AppUtils.hideLoading(activity.context);
		}
		AppUtils.showToast(activity.context, "网络异常，请稍后重试");
		activity.finishRefresh();
	}

	@Override
	public void onStart() {
		super.onStart();
		if (showProgress) {
			AppUtils.showNetworkLoading(activity.context);
		}
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		if (showProgress) {
			AppUtils.hideLoading(activity.context);
		}
		LostAgeInfoList result = LostAgeInfoList.parse_2(responseInfo.result);
		if (result.isResult()) {
			// pageNumber only advances on success, so after a failed load-more the next attempt
			// asks for the same page again.
			activity.pageNumber = pageIndex;
			if (activity.lostInfoAdapter == null || pageIndex == 1) {
				activity.cityList = result.getAgeList();
				activity.lostInfoAdapter = new LostInfoAdapter(activity.context, activity.cityList);
				activity.refreshListView.setAdapter(activity.lostInfoAdapter);
			} else {
				activity.cityList.addAll(result.getAgeList());
				activity.lostInfoAdapter.setItems(activity.cityList);
			}
			// This checks the whole accumulated list, so an empty later page does not trigger the
			// no-records toast.
			if (activity.cityList.size() == 0) {
				AppUtils.showToast(activity.context, "还没有走失信息");
			}
			// A page shorter than pageSize is treated as the last one: with pageSize 10, a page of
			// 7 items turns off pull-to-load-more.
			if (result.getAgeList().size() < activity.pageSize) {
				activity.refreshListView.setPullLoadEnable(false);
			}
		} else {
			AppUtils.showToast(activity.context, result.getMessage());
		}
		activity.finishRefresh();
	}

}
