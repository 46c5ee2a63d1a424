/*
 * Handles one page of the tie list response. Each success replaces the top-tie list and its
 * adapter. It then fills either the tie list (type "0") or the reply list (type "1"): page 1 or a
 * missing adapter starts a new list, and later pages append. The matching list's refresh is
 * finished either way, and the loading dialog is used only when showLoading is set.
 */
package com.nordafen;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.adapter.PostAdapter;
import com.nordafen.adapter.TieSummaryAdapter;
import com.nordafen.bean.TieList;
import com.nordafen.util.AppUtils;

class TieListCallBack2 extends RequestCallBack<String> {

	final TieActivity activity;

	private final int page;

	/**
	 * "0" selects the tie list and "1" the reply list; any other value updates only the top ties.
	 */
	private final String type;

	private final boolean showLoading;

	/**
	 * The page length used to detect the last page.
	 */
	private final int pageSize;

	TieListCallBack2(TieActivity activity, boolean showLoading, int page,
			String type, int pageSize) {
		this.activity = activity;
		this.showLoading = showLoading;
		this.page = page;
		this.type = type;
		this.pageSize = pageSize;
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		if (showLoading) {
			AppUtils.hideLoading(activity.context);
		}
		AppUtils.showToast(activity.context, "网络异常，请稍后重试");
		// The refresh is finished only for the list the request was for.
		if ("0".equals(type)) {
			activity.finishTieRefresh();
		}
		if ("1".equals(type)) {
			activity.finishReplyRefresh();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		if (showLoading) {
			AppUtils.showNetworkLoading(activity.context);
		}
	}

	@Override
	public void onSuccess(ResponseInfo<String> arg0) {
		if (showLoading) {
			AppUtils.hideLoading(activity.context);
		}
		TieList result = TieList.parse_2(arg0.result);
		if (result.isResult()) {
			// The top ties are rebuilt on every page, including load-more pages.
			activity.otherItems = result.getTopTieList();
			activity.mineAdapter = new TieSummaryAdapter(activity.context,
					activity.otherItems);
			activity.myListView.setAdapter(activity.mineAdapter);
			// activity.page advances only on success, so TieRefreshListener's next load-more asks
			// for the page after the last good one.
			activity.page = page;
			if ("0".equals(type)) {
				if (activity.tieAdapter == null || page == 1) {
					activity.tieItems = result.getTieList();
					activity.tieAdapter = new PostAdapter(activity.context,
							activity.tieItems);
					activity.tieListView.setAdapter(activity.tieAdapter);
				} else {
					activity.tieItems.addAll(result.getTieList());
					activity.tieAdapter.setPosts(activity.tieItems);
				}
				// Fewer items than pageSize ends paging: with pageSize 20, a page of 12 turns off
				// load-more.
				if (result.getTieList().size() < pageSize) {
					activity.tieListView.setPullLoadEnable(false);
				}
			} else if ("1".equals(type)) {
				if (activity.replyAdapter == null || page == 1) {
					activity.replyItems = result.getTieList();
					activity.replyAdapter = new PostAdapter(activity.context,
							activity.replyItems);
					activity.replyListView.setAdapter(activity.replyAdapter);
				} else {
					activity.replyItems.addAll(result.getTieList());
					activity.replyAdapter.setPosts(activity.replyItems);
				}
				if (result.getTieList().size() < pageSize) {
					activity.replyListView.setPullLoadEnable(false);
				}
			}
		} else {
			AppUtils.showToast(activity.context, result.getMessage());
		}
		if ("0".equals(type)) {
			activity.finishTieRefresh();
		}
		if ("1".equals(type)) {
			activity.finishReplyRefresh();
		}
	}
}
