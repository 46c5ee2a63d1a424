/*
 * Handles the server reply to a request that creates a user-named category. onStart shows a
 * loading indicator and both outcomes hide it. On success the returned value is stored on the
 * activity, an update-category broadcast goes out, the contain-article screen opens, and this
 * screen closes. Otherwise the server's message is shown as a toast.
 */
package com.nordafen;

import android.content.Intent;
import android.os.Bundle;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.bean.MyEntity;
import com.nordafen.util.AppUtils;

class AddCategoryCallback extends RequestCallBack {

	private final String categoryName;
	final AddCategoryActivity activity;

	AddCategoryCallback(AddCategoryActivity activity, String categoryName) {
		super();
		this.activity = activity;
		this.categoryName = categoryName;
	}

	@Override
	public void onFailure(HttpException e, String msg) {
		AppUtils.hideLoading(activity.context);
		AppUtils.showToast(activity.context, "网络异常，请稍后重试");
	}

	@Override
	public void onStart() {
		super.onStart();
		AppUtils.showNetworkLoading(activity.context);
	}

	@Override
	public void onSuccess(ResponseInfo info) {
		AppUtils.hideLoading(activity.context);
		MyEntity entity = MyEntity
				.parse((String) info.result);
		// Only the exact string "true" counts as success; any other value, including null, takes
		// the else branch.
		if ("true".equals(entity.getResult())) {
			// The value stored here is the one sent as "cgId"; the name given to the constructor
			// is sent as "categoryName", and "num" always starts at 0.
			activity.categoryName = entity.getEntity();
			Bundle bundle = new Bundle();
			bundle.putString("cgId",
					activity.categoryName);
			bundle.putString("categoryName",
					categoryName);
			bundle.putInt("num", 0);
			Intent intent = new Intent(
					"www.nordafen.updateCategory");
			activity.sendBroadcast(intent);
			AppUtils.startActivityWithBundle(
					activity.context,
					CategoryContainArticleActivity.class,
					bundle);
			// finish runs after the next screen is started, so the user lands on the category page
			// instead of coming back here.
			activity.finish();
		} else {
			AppUtils.showToast(activity.context,
					entity.getMessage());
		}
	}

}
