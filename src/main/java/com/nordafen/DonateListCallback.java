/*
 * Loads one page of the user's donations into MyDonateActivity. Page 1, or any page when no
 * adapter exists yet, replaces the list and adapter; later pages are appended. currentPage
 * advances only on a successful response, and stopLoading runs after both success and failure to
 * end the refresh or load-more animation.
 */
package com.nordafen;

import android.view.View;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.adapter.DonateAdapter;
import com.nordafen.bean.MyDonateList;
import com.nordafen.util.AppUtils;

class DonateListCallback extends RequestCallBack<String> {

	/**
	 * When false, no loading dialog is shown or hidden, but the failure toast still appears.
	 */
	private final boolean showProgress;
	/**
	 * This is the page the request asked for; it is copied into currentPage only once the server
	 * reports success.
	 */
	private final int page;
	final MyDonateActivity activity;

	DonateListCallback(MyDonateActivity activity, boolean showProgress, int page) {
		super();
		this.activity = activity;
		this.showProgress = showProgress;
		this.page = page;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		if (showProgress) {
			AppUtils.hideLoading(activity.context);
		}
		// A duration of 0 is Toast.LENGTH_SHORT.
		Toast.makeText(activity.context, "网络异常，请重试!", 0).show();
		activity.stopLoading();
	}

	@Override
	public void onStart() {
		super.onStart();
		if (showProgress) {
			AppUtils.showNetworkLoading(activity.context);
		}
	}

	@Override
	public void onSuccess(ResponseInfo<String> response) {
		if (showProgress) {
			AppUtils.hideLoading(activity.context);
		}
		MyDonateList list = MyDonateList.parse_2(response.result);
		if (list.isResult()) {
			activity.currentPage = page;
			// When an adapter exists but page is 1, a fresh adapter still replaces it, so a
			// refresh never appends to stale items.
			if (activity.adapter == null || page == 1) {
				// 1.没有适配器，新建适配器显示数据
				// 2.有适配器，且是第一页，覆盖数据显示
				activity.donates = list.getdList();
				activity.adapter = new DonateAdapter(activity.context, activity.donates);
				activity.donateList.setAdapter(activity.adapter);
			} else {
				activity.donates.addAll(list.getdList());
				activity.adapter.setDonates(activity.donates);
			}
			// 列表为空时显示提示
			if (activity.donates.size() == 0) {
				activity.backButton.setVisibility(View.VISIBLE);
			} else {
				activity.backButton.setVisibility(View.GONE);
			}
			// A page shorter than pageSize means no more data, so load-more is switched off, while
			// a full page turns it back on. For example, with pageSize 10, a page of 7 disables it
			// and a page of 10 enables it.
			if (list.getdList().size() < activity.pageSize) {
				activity.donateList.setPullLoadEnable(false);
			} else {
				activity.donateList.setPullLoadEnable(true);
			}
		} else {
			AppUtils.showToast(activity.context, list.getMessage());
		}
		// 获取网络数据后，不论请求结果如何，都需要停止"下拉刷新"或"加载更多"的动画
		activity.stopLoading();
	}
}
