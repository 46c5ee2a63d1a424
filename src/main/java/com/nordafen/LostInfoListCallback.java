/*
 * Loads one page of lost-info entries into MyLostInfoActivity. For page 1, or when no adapter
 * exists, it replaces the list and adapter; otherwise it appends. The loading dialog appears only
 * when showProgress is set, and stopLoading runs after both success and failure.
 */
package com.nordafen;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.adapter.LostInfoAdapter2;
import com.nordafen.bean.LostInfoList;
import com.nordafen.util.AppUtils;

class LostInfoListCallback extends RequestCallBack<String> {
	
	private final boolean showProgress;
	private final int page;
	final MyLostInfoActivity activity;
	
	LostInfoListCallback(MyLostInfoActivity activity, boolean showProgress, int page) {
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
		AppUtils.showToast(activity.context, "网络异常，请稍后重试");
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
		LostInfoList list = LostInfoList.parseLostInfoList(response.result);
		// currentPage is set before the result flag is checked, so it takes the requested page
		// whether or not the server reports success. onLoadMore in LostInfoRefreshListener asks
		// for currentPage + 1.
		activity.currentPage = page;
		if (list.isResult()) {
			if (activity.adapter == null || page == 1) {
				// 没有适配器或是第一页时，覆盖数据显示
				activity.lostInfos = list.getLostList();
				activity.adapter = new LostInfoAdapter2(activity.context,
						activity.lostInfos);
				// 初始化"失物招领"列表
				activity.lostInfoList.setAdapter(activity.adapter);
			} else {
				// 否则追加获取到的数据
				activity.lostInfos.addAll(list.getLostList());
				activity.adapter.setItems(activity.lostInfos);
			}
			// This callback only disables load-more. With pageSize 10, six entries turn it off,
			// while ten entries leave the setting as it was.
			if (list.getLostList().size() < activity.pageSize) {
				// 如果每页的条目过少，说明已经没有更多，所以取消加载更多
				activity.lostInfoList.setPullLoadEnable(false);
			}
		} else {
			AppUtils.showToast(activity.context, list.getMessage());
		}
		// 获取网络数据后，不论请求结果如何，都需要停止"下拉刷新"或"加载更多"的动画
		activity.stopLoading();
	}
}
