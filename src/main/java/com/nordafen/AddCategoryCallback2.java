/*
 * Handles the server's reply to adding a category in AddCategoryActivity. On success it stores the
 * returned entity in the activity's categoryName, broadcasts a category-update action, and opens a
 * two-item choice dialog whose selection goes to CategoryChoiceListener together with this
 * callback and the category id. Otherwise it shows the server message, or a network-error toast on
 * failure.
 */
package com.nordafen;

import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.bean.MyEntity;
import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;
import com.nordafen.view.ConfirmDialog;

class AddCategoryCallback2 extends RequestCallBack<String> {
	
	/**
	 * This id is passed through to the choice listener; the callback itself never reads it.
	 */
	private final String categoryId;
	
	final AddCategoryActivity activity;

	AddCategoryCallback2(AddCategoryActivity activity, String categoryId) {
		super();
		this.activity = activity;
		this.categoryId = categoryId;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		AppUtils.showToast(activity.context, "网络异常，请稍后重试");
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onSuccess(ResponseInfo<String> response) {
		MyEntity entity = MyEntity.parse(response.result);
		// The result flag is compared as the string "true", so any other value, including null,
		// takes the error branch.
		if ("true".equals(entity.getResult())) {
			activity.categoryName = entity.getEntity();
			// When the entity is blank, categoryName is still overwritten, but only a toast
			// appears and no dialog or broadcast follows.
			if (StringUtils.isBlank(activity.categoryName)) {
				AppUtils.showToast(activity.context, "id为空");
			} else {
				// 通知其他页面的分类更新
				activity.sendBroadcast(new Intent("www.nordafen.updateCategory"));
				// 选择添加新物品或已有物品
				String[] items = { "添加新物品", "添加已有物品" };
				ConfirmDialog dialog = ConfirmDialog.create(activity.context);
				dialog.showItems(activity.context, items);
				dialog.setOnItemChoiceListener(new CategoryChoiceListener(this, categoryId));
				dialog.setDialogListener(null);
			}
		} else {
			AppUtils.showToast(activity.context, entity.getMessage());
		}
	}
}
