/*
 * Loads one page of transfer comments into CommentActivity's commentListView, paged by showPage.
 * Page 1, or any response while showAdapter is null, replaces showItems and binds a new
 * CommentAdapter3. Later pages are appended and passed to the same adapter. The outcome toggles
 * commentIndicator and pull-to-load. Every path ends with stopCommentRefresh.
 */
package com.nordafen;

import android.widget.LinearLayout;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.adapter.CommentAdapter3;
import com.nordafen.bean.TransferCommentList;
import com.nordafen.util.AppUtils;

class TransferCommentCallback extends RequestCallBack<String> {
	final CommentActivity activity;
	private final boolean showDialog;
	/**
	 * This is copied to activity.showPage only on success. CommentRefreshListener asks for
	 * showPage + 1, so a failed load-more asks for the same page on the next attempt.
	 */
	private final int page;
	TransferCommentCallback(CommentActivity activity, boolean showDialog, int page) {
		this.activity = activity;
		this.showDialog = showDialog;
		this.page = page;
	}

	@Override
	public void onFailure(HttpException e, String msg) {
		if (showDialog) {
			AppUtils.hideLoading(activity.context);
			// The failure toast appears only with the dialog, so background refreshes that fail
			// show nothing.
			AppUtils.showToast(activity.context, "您的网络异常，请重新尝试！");
		}
		activity.stopCommentRefresh();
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
		TransferCommentList list = TransferCommentList.parse_2(info.result);
		if (list.isResult()) {
			activity.showPage = page;
			if (activity.showAdapter == null || page == 1) {
				activity.showItems = list.getTcList();
				activity.showAdapter = new CommentAdapter3(activity.showItems, activity.context);
				activity.commentListView.setAdapter(activity.showAdapter);
				if (activity.showItems.size() == 0) {
				}
			} else {
				activity.showItems.addAll(list.getTcList());
				activity.showAdapter.setComments(activity.showItems);
			}
			// The indicator reflects the merged list, not the page just received.
			if (activity.showItems != null && activity.showItems.size() == 0) {
				activity.commentIndicator.setVisibility(LinearLayout.VISIBLE);
			} else {
				activity.commentIndicator.setVisibility(LinearLayout.GONE);
			}
			//没有更多的数据
			if (list.getTcList().size() < activity.pageSize) {
				activity.commentListView.setPullLoadEnable(false);
			} else {
				activity.commentListView.setPullLoadEnable(true);
			}
		} else {
			AppUtils.showToast(activity.context, list.getMessage());
		}
		activity.stopCommentRefresh();
	}
}
