/*
 * Handles the response to saving a new category from ChooseCategoryActivity. A loading indicator
 * opens in onStart and closes on either outcome. On success the category list is fetched again for
 * the current user, with its dialog shown, and the name input is cleared. Any other result shows
 * the server's message.
 */
package com.nordafen;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.bean.MyEntity;
import com.nordafen.util.AppUtils;

class CategorySaveCallback2 extends RequestCallBack<String> {
	final ChooseCategoryActivity activity;
	
	CategorySaveCallback2(ChooseCategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		AppUtils.hideLoading(activity.context);
		AppUtils.showToast(activity.context, "网络异常，请稍后重试");
	}

	@Override
	public void onStart() {
		super.onStart();
		AppUtils.showNetworkLoading(activity.context);
	}

	@Override
	public void onSuccess(ResponseInfo<String> info) {
		AppUtils.hideLoading(activity.context);
		MyEntity entity = MyEntity.parse(info.result);
		// The result is compared as text, so only the exact string "true" counts as success.
		if ("true".equals(entity.getResult())) {
			activity.loadCategories(activity.app.getCurrentUser().getUserId(), true);
			activity.categoryNameInput.setText("");
		} else {
			AppUtils.showToast(activity.context, entity.getMessage());
		}
	}
}
