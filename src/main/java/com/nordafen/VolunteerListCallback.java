/*
 * HTTP callback for one page of the volunteer list. It shows and hides a loading indicator when
 * showProgress is set, parses the JSON reply, and then either replaces or extends the activity's
 * volunteer items and adapter. Page 1, or a missing adapter, starts a fresh adapter; later pages
 * append to volunItems. Success and failure both end with stopListRefresh, so the list's pull
 * state is always closed.
 */
package com.nordafen;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.adapter.VolunteerAdapter;
import com.nordafen.bean.VolunList;
import com.nordafen.util.AppUtils;

class VolunteerListCallback extends RequestCallBack {
	
	final VolunteerActivity activity;
	
	private final boolean showProgress;
	private final int pageIndex;
	
	VolunteerListCallback(VolunteerActivity activity, boolean showProgress, int pageIndex) {
		this.activity = activity;
		this.showProgress = showProgress;
		this.pageIndex = pageIndex;
	}
	
	@Override
	public void onFailure(HttpException invokeError, String invokeReason) {
		
		if (showProgress) {
			AppUtils.hideLoading(activity.context);
		}
		
		AppUtils.showToast(activity.context, "网络异常，请稍后重试！");
		activity.stopListRefresh();
	}

	@Override
	public void onStart() {
		super.onStart();
		
		if (showProgress) {
			AppUtils.showNetworkLoading(activity.context);
		}
	}

	@Override
	public void onSuccess(ResponseInfo resultInfo) {
		
		if (showProgress) {
			AppUtils.hideLoading(activity.context);
		}
		
		String jsonResp = (String) resultInfo.result;
		VolunList resp = VolunList.parseVolunList(jsonResp);
		
		if (resp.isResult()) {
			activity.currentPage = pageIndex; //用于分页获取志愿者清单
			
			// For example, page 3 arriving while an adapter exists appends its items and passes
			// the whole grown list back to the adapter.
			if (activity.volunAdapter == null || pageIndex == 1) {
				activity.volunItems = resp.getTeerList();
				activity.volunAdapter = new VolunteerAdapter(activity.context, activity.volunItems);
				activity.volunListView.setAdapter(activity.volunAdapter);
			} else {
				activity.volunItems.addAll(resp.getTeerList());
				activity.volunAdapter.setVolunteers(activity.volunItems);
			}
			
			// The check is on the combined list, so the locate icon shows only when no volunteers
			// are loaded at all.
			if (activity.volunItems.size() == 0) {
				activity.mapLocateIcon.setVisibility(View.VISIBLE);
			} else {
				activity.mapLocateIcon.setVisibility(View.GONE);
			}
			
			// A page of fewer than 10 items is taken as the last one, so pull-to-load is turned
			// off; for example, 7 items disables it and 10 keeps it on.
			if (resp.getTeerList().size() < 10) {
				activity.volunListView.setPullLoadEnable(false);
			} else {
				activity.volunListView.setPullLoadEnable(true);
			}
		} else {
			AppUtils.showToast(activity.context, resp.getMessage());
		}
		
		activity.stopListRefresh();
	}
}
