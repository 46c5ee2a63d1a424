/*
 * Loads one page of posts into the first list of MyTieActivity. Page 1, or a first load with no
 * adapter1, replaces dataList1 and installs a new PostAdapter; later pages append to dataList1.
 * emptyImage1 shows only when the list ends up empty, and refreshList1 runs after both success and
 * failure.
 */
package com.nordafen;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.adapter.PostAdapter;
import com.nordafen.bean.TieList;
import com.nordafen.util.AppUtils;

/**
 * 贴信息加载回调
 */
class TieLoadCallback extends RequestCallBack<String> {
	final MyTieActivity activity;
	private final boolean showProgress;
	private final int page;

	TieLoadCallback(MyTieActivity activity, boolean showProgress, int page) {
		this.activity = activity;
		this.showProgress = showProgress;
		this.page = page;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		if (showProgress) {
			AppUtils.hideLoading(activity.context);
		}
		// Unlike the loading indicator, this toast appears on failure whether or not showProgress
		// is set.
		AppUtils.showToast(activity.context, "网络异常，请稍后重试");
		activity.refreshList1();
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
		TieList tl = TieList.parse_2(responseInfo.result);
		// 成功的获取
		if (tl.isResult()) {
			// firstPage holds the last page loaded with success; TieLoadListener adds one to it to
			// ask for the next page.
			activity.firstPage = page;
			// 如果是首页
			if (activity.adapter1 == null || page == 1) {
				activity.dataList1 = tl.getTieList();
				activity.adapter1 = new PostAdapter(activity.context,
						activity.dataList1);
				activity.listView1.setAdapter(activity.adapter1);
			} else {
				activity.dataList1.addAll(tl.getTieList());
				activity.adapter1.setPosts(activity.dataList1);
			}
			// 设置加载数目
			if (tl.getTieList().size() < activity.pageSize) {
				activity.listView1.setPullLoadEnable(false);
			}
			if (activity.dataList1.size() == 0) {
				activity.emptyImage1.setVisibility(View.VISIBLE);
			} else {
				activity.emptyImage1.setVisibility(View.GONE);
			}
		} else {
			AppUtils.showToast(activity.context, tl.getMessage());
		}
		activity.refreshList1();
	}

}
