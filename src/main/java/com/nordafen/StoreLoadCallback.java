/*
 * Loads one page of stored entries for MyStoreActivity. Page 1, or a first load with no adapter,
 * replaces activity.stores and installs a new CommentAdapter; later pages append and push the list
 * back to the adapter. backView shows only for an empty list, and onLoadComplete runs after both
 * success and failure.
 */
package com.nordafen;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.adapter.CommentAdapter;
import com.nordafen.bean.StoreBeanList;
import com.nordafen.util.AppUtils;

/**
 * 收藏列表加载回调
 */
class StoreLoadCallback extends RequestCallBack<String> {
	final MyStoreActivity activity;
	/**
	 * When false, onStart shows no loading dialog and a failure shows no toast, leaving only the
	 * onLoadComplete call.
	 */
	private final boolean showProgress;
	private final int page;

	StoreLoadCallback(MyStoreActivity activity, boolean showProgress, int page) {
		this.activity = activity;
		this.showProgress = showProgress;
		this.page = page;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		if (showProgress) {
			AppUtils.hideLoading(activity.context);
			AppUtils.showToast(activity.context, "您的网络异常，请重新尝试！");
		}
		activity.onLoadComplete();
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
		StoreBeanList sbl = StoreBeanList.parse_2(responseInfo.result);
		if (sbl.isResult()) {
			// pageNumber is updated only on a parsed success; StoreChangeReceiver reloads this
			// page.
			activity.pageNumber = page;
			if (activity.storeAdapter == null || page == 1) {
				activity.stores = sbl.getInfos();
				// 设置收藏列表的适配器
				activity.storeAdapter = new CommentAdapter(activity.context,
						activity.stores);
				activity.storeList.setAdapter(activity.storeAdapter);
			} else {
				activity.stores.addAll(sbl.getInfos());
				activity.storeAdapter.setStores(activity.stores);
			}
			if (activity.stores != null && activity.stores.size() == 0) {
				activity.backView.setVisibility(View.VISIBLE);
			} else
				activity.backView.setVisibility(View.GONE);
			// A page shorter than pageSize disables pull-to-load: with pageSize 10 and 4 items
			// returned, pulling requests no further page.
			if (sbl.getInfos().size() < activity.pageSize) {
				activity.storeList.setPullLoadEnable(false);
			}
		} else {
			AppUtils.showToast(activity.context, sbl.getMessage());
		}
		activity.onLoadComplete();
	}
}
