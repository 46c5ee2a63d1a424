/*
 * Completes a comment deletion on the transfer detail screen while a labelled loading dialog
 * covers the request. On success the entry at the captured position leaves dataList, the adapter
 * is refreshed, a delete-comment action is broadcast and the server's message is shown.
 */
package com.nordafen;

import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BaseEntity;

class DeleteCommentCallback extends RequestCallBack {

	final ZhuanRanDetailActivity activity;
	private final int position;

	DeleteCommentCallback(ZhuanRanDetailActivity activity, int position) {
		super();
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		AppUtils.hideLoading(activity.context);
		AppUtils.showToast(activity.context, "网络异常，请稍后重试！");
	}

	@Override
	public void onStart() {
		super.onStart();
		AppUtils.showLoadingDialog(activity.context, "正在删除...");
	}

	@Override
	public void onSuccess(ResponseInfo responseInfo) {
		AppUtils.hideLoading(activity.context);
		BaseEntity be = BaseEntity.parse((String)responseInfo.result);
		if (be.isResult()) {
			// Removal is by index, so later entries shift down: deleting index 2 of five entries
			// leaves four, and the old index 3 becomes 2.
			activity.dataList.remove(position);
			activity.listAdapter.setComments(activity.dataList);
			Intent liteIntent = new Intent("www.nordafen.deteleComment");
			activity.sendBroadcast(liteIntent);
			
			AppUtils.showToast(activity.context, be.getMessage());
		}else {
			AppUtils.showToast(activity.context, be.getMessage());
		}
	}

}
