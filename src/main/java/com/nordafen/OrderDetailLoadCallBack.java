/*
 * Loads the order detail into the activity. The loading overlay appears only when showProgress is
 * set. On a true result the activity's views are refreshed. A false result shows the server's
 * message and a failure shows a fixed network-error toast.
 */
package com.nordafen;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.bean.OrderDetailBean;
import com.nordafen.util.AppUtils;

class OrderDetailLoadCallBack extends RequestCallBack {

	final DingdanDetailActivity activity;
	private final boolean showProgress;

	OrderDetailLoadCallBack(DingdanDetailActivity activity,
			boolean showProgress) {
		this.activity = activity;
		this.showProgress = showProgress;
	}

	@Override
	public void onStart() {
		super.onStart();
		if (showProgress) {
			AppUtils.showNetworkLoading(activity.context);
		}
	}

	@Override
	public void onSuccess(ResponseInfo arg0) {
		if (showProgress) {
			AppUtils.hideLoading(activity.context);
		}
		// orderDetail is assigned before its flag is checked. A failed response therefore still
		// becomes the activity's orderDetail, and the null checks in click listeners then pass.
		activity.orderDetail = OrderDetailBean.parse_2((String) arg0.result);
		if (activity.orderDetail.isResult()) {
			activity.refreshViews();
		} else {
			AppUtils.showToast(activity.context,
					activity.orderDetail.getMessage());
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		// The overlay is hidden only if it was shown, which keeps onStart and the end handlers
		// paired.
		if (showProgress) {
			AppUtils.hideLoading(activity.context);
		}
		AppUtils.showToast(activity.context, "网络异常，请稍后重试");
	}
}
