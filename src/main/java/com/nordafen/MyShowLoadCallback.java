/*
 * Loads one page of shows for MyShowActivity and merges it into the activity's list. Page 1, or a
 * first load with no adapter yet, replaces the list, loads the header background image and builds
 * a new PhotoTimelineAdapter; later pages append to the list. onLoadComplete is called at the end
 * of both success and failure.
 */
package com.nordafen;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nordafen.adapter.PhotoTimelineAdapter;
import com.nordafen.bean.MyShowList;
import com.nordafen.util.AppUtils;

/**
 * 秀信息加载回调
 */
class MyShowLoadCallback extends RequestCallBack<String> {

	final MyShowActivity activity;
	/**
	 * When false, onStart shows no loading dialog and a failure shows no toast, leaving only the
	 * onLoadComplete call.
	 */
	private final boolean showProgress;
	private final int page;

	MyShowLoadCallback(MyShowActivity activity, boolean showProgress, int page) {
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
		if (showProgress)
			AppUtils.hideLoading(activity.context);
		MyShowList sl = MyShowList.parse_2(responseInfo.result);
		if (sl.isResult()) {
			// pageNumber records the page just loaded and is set only after a parsed success.
			activity.pageNumber = page;
			if (activity.showAdapter == null || page == 1) {
				activity.shows = sl.getList();
				ImageLoader.getInstance().displayImage("http://www.server.example" + sl.getShowbgPhotoUrl(),
						activity.headView, activity.backgroundOptions);
				// 设置列表的适配器
				activity.showAdapter = new PhotoTimelineAdapter(
						activity.context, activity.shows);
				activity.showList.setAdapter(activity.showAdapter);
			} else {
				activity.shows.addAll(sl.getList());
				activity.showAdapter.setItems(activity.shows);
			}
			// 如果小于请求的
			if (sl.getList().size() < activity.pageSize) {
				activity.showList.setPullLoadEnable(false);
			} else
				activity.showList.setPullLoadEnable(true);
			if (activity.shows.size() == 0) {
				AppUtils.showToast(activity.context, "暂无数据！");
			}
		} else {
			AppUtils.showToast(activity.context, sl.getMessage());
		}
		activity.onLoadComplete();
	}

}
