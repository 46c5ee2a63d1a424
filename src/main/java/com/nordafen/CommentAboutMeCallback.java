/*
 * Loads one page of comments addressed to the user into CommentActivity. Page 1, or any response
 * while no adapter exists yet, replaces commentItems and binds a new CommentAboutMeAdapter to
 * showListView. Later pages are appended and passed to the same adapter. A successful response
 * sends a broadcast, records the page, shows or hides the empty indicator and sets pull-to-load.
 * Every response path ends with stopShowRefresh.
 */
package com.nordafen;

import android.content.Intent;
import android.widget.LinearLayout;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.adapter.CommentAboutMeAdapter;
import com.nordafen.bean.CommentAboutMeList;
import com.nordafen.util.AppUtils;

class CommentAboutMeCallback extends RequestCallBack<String> {
	final CommentActivity activity;
	private final boolean showDialog;
	/**
	 * This is the page this request asked for. It is copied to activity.commentPage only on
	 * success, so after a failed load-more the next attempt asks for the same page again.
	 */
	private final int page;
	CommentAboutMeCallback(CommentActivity activity, boolean showDialog, int page) {
		this.activity = activity;
		this.showDialog = showDialog;
		this.page = page;
	}

	@Override
	public void onFailure(HttpException e, String msg) {
		if (showDialog) {
			AppUtils.hideLoading(activity.context);
			// Without the dialog, a failure shows no toast, and only stopShowRefresh runs.
			AppUtils.showToast(activity.context, "您的网络异常，请重新尝试！");
		}
		activity.stopShowRefresh();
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
		CommentAboutMeList list = CommentAboutMeList.parse_2(info.result);
		if (list.isResult()) {
			activity.sendBroadcast(new Intent("www.nordafen.readInfo"));
			activity.commentPage = page;
			if (activity.commentAdapter == null || page == 1) {
				activity.commentItems = list.getList();
				activity.commentAdapter = new CommentAboutMeAdapter(activity.commentItems, activity.context);
				activity.showListView.setAdapter(activity.commentAdapter);
				if (activity.commentItems.size() == 0) {
				}
			} else {
				activity.commentItems.addAll(list.getList());
				activity.commentAdapter.setComments(activity.commentItems);
			}
			// The indicator depends on the merged list. An empty page 3 after two full pages still
			// hides it.
			if (activity.commentItems != null && activity.commentItems.size() == 0) {
				activity.showIndicator.setVisibility(LinearLayout.VISIBLE);
			} else {
				activity.showIndicator.setVisibility(LinearLayout.GONE);
			}
			//没有更多的数据
			if (list.getList().size() < activity.pageSize) {
				activity.showListView.setPullLoadEnable(false);
			} else {
				activity.showListView.setPullLoadEnable(true);
			}
		} else {
			AppUtils.showToast(activity.context, list.getMessage());
		}
		activity.stopShowRefresh();
	}
}
