/*
 * Handles the reply to a delete request for one charity activity: loading shows on start and hides
 * on either outcome. On success the item at the stored index is dropped and the adapter is handed
 * the list again. Otherwise the server message or a fixed network-error toast appears.
 */
package com.nordafen;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BaseEntity;

class MyCharityDeleteCallback extends RequestCallBack {

	final MyCharityActivity activity;
	
	private final int position;

	MyCharityDeleteCallback(MyCharityActivity activity, int position) {
		super();
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onFailure(HttpException e, String msg) {
		AppUtils.hideLoading(activity.context);
		AppUtils.showToast(activity.context,
				"\u60a8\u7684\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
	}

	@Override
	public void onStart() {
		super.onStart();
		AppUtils.showNetworkLoading(activity.context);
	}

	@Override
	public void onSuccess(ResponseInfo info) {
		AppUtils.hideLoading(activity.context);
		BaseEntity entity = BaseEntity
				.parse((String) info.result);
		if (entity.isResult()) {
			// remove(get(position)) removes by value, so it drops the first element equal to the
			// one at position. position must still be in range, or get throws.
			activity.activities.remove(activity.activities
					.get(position));
			// 刷新适配器
			activity.adapter.setActivities(activity.activities);
		} else {
			AppUtils.showToast(activity.context,
					entity.getMessage());
		}
	}

}
