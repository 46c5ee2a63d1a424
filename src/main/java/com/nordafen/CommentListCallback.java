/*
 * Applies one page of fetched comments to the activity's shared dataList and listAdapter. Page 0,
 * or a missing adapter, replaces the list and sets a new adapter on the list view; later pages
 * append to the list and refresh the existing adapter. finishRefresh runs on success, on an error
 * result and on network failure alike.
 */
package com.nordafen;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.adapter.CommentAdapter2;
import com.nordafen.bean.CommentBeanList;
import com.nordafen.util.AppUtils;

class CommentListCallback extends RequestCallBack {

	final ZhuanRanDetailActivity activity;
	private final int page;

	CommentListCallback(ZhuanRanDetailActivity activity, int page) {
		super();
		this.activity = activity;
		this.page = page;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		activity.finishRefresh();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onSuccess(ResponseInfo responseInfo) {
		CommentBeanList infos = CommentBeanList.parse_2((String)responseInfo.result);
		if (infos.isResult()) {
			// A missing adapter forces a rebuild even when page is above 0, because appending
			// needs an existing list.
			if (activity.listAdapter == null || page == 0) {
				activity.dataList = infos.getInfos();
				activity.listAdapter = new CommentAdapter2(activity.context, activity.dataList);
				activity.listView.setAdapter(activity.listAdapter);
			}else {
				activity.dataList.addAll(infos.getInfos());
				activity.listAdapter.setComments(activity.dataList);
			}
		}else {
			AppUtils.showToast(activity.context, infos.getMessage());
		}
		activity.finishRefresh();
	}

}
