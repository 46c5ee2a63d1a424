/*
 * Loads one page of the user's heart words into MyHeartWordsActivity. Page 1, or any page when no
 * adapter exists yet, replaces the list and adapter; later pages are appended. currentPage changes
 * only on success, and stopLoading runs after success and failure alike.
 */
package com.nordafen;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.adapter.HeartWordAdapter;
import com.nordafen.bean.HeartWordList;
import com.nordafen.util.AppUtils;

class HeartWordListCallback extends RequestCallBack<String> {
	
	/**
	 * This flag controls the loading dialog and also the failure toast, so a request made without
	 * it fails silently apart from stopLoading.
	 */
	private final boolean showProgress;
	private final int page;
	final MyHeartWordsActivity activity;
	
	HeartWordListCallback(MyHeartWordsActivity activity, boolean showProgress, int page) {
		super();
		this.activity = activity;
		this.showProgress = showProgress;
		this.page = page;
	}

	@Override
	public void onStart() {
		super.onStart();
		if(showProgress){
			AppUtils.showNetworkLoading(activity.context);
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		if(showProgress){
			AppUtils.hideLoading(activity.context);
			AppUtils.showToast(activity.context, "您的网络异常，请重新尝试！");
		}
		activity.stopLoading();
	}

	@Override
	public void onSuccess(ResponseInfo<String> response) {
		if(showProgress)
			AppUtils.hideLoading(activity.context);
		HeartWordList list = HeartWordList.parse_2(response.result);
		if (list.isResult()) {
			activity.currentPage = page;
			// HeartWordsReceiver always asks for page 1, so its reloads rebuild the adapter
			// instead of appending.
			if (activity.adapter == null || page == 1) {
				// 1.没有适配器，新建适配器显示数据
				// 2.有适配器，且是第一页，覆盖数据显示
				activity.heartWords = list.getInfos();
				activity.adapter = new HeartWordAdapter(activity.context, activity.heartWords);
				activity.heartWordsList.setAdapter(activity.adapter);
			} else {
				activity.heartWords.addAll(list.getInfos());
				activity.adapter.setWords(activity.heartWords);
			}
			// 列表为空时显示提示
			if (activity.heartWords.size() == 0) {
				activity.backButton.setVisibility(View.VISIBLE);
			} else {
				activity.backButton.setVisibility(View.GONE);
			}
			// This callback only ever disables load-more. With pageSize 10, a page of 4 turns it
			// off, while a page of 10 leaves the setting as it was.
			if (list.getInfos().size() < activity.pageSize) {
				activity.heartWordsList.setPullLoadEnable(false);
			}
		} else {
			AppUtils.showToast(activity.context, list.getMessage());
		}
		// 获取网络数据后，不论请求结果如何，都需要停止"下拉刷新"或"加载更多"的动画
		activity.stopLoading();
	}
}
