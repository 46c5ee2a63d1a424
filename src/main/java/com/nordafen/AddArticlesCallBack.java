/*
 * Handles the server reply to adding an article for AddArticlesActivity and acts on that
 * activity's fields. onStart shows a loading indicator, and onFailure and onSuccess both hide it
 * before doing anything else. On success the code broadcasts an add event, may open the category's
 * article list, and closes the activity. When the server rejects the request, its message is shown
 * as a toast.
 */
package com.nordafen;

import android.content.Intent;
import android.os.Bundle;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BaseEntity;

class AddArticlesCallBack extends RequestCallBack {

	final AddArticlesActivity activity;

	AddArticlesCallBack(AddArticlesActivity paramAddArticlesActivity) {
		this.activity = paramAddArticlesActivity;
	}

	public void onFailure(HttpException paramHttpException, String paramString) {
		AppUtils.hideLoading(this.activity.context);
		AppUtils.showToast(this.activity.context, "网络异常，请稍后重试");
	}

	public void onStart() {
		super.onStart();
		AppUtils.showNetworkLoading(this.activity.context);
	}

	public void onSuccess(ResponseInfo paramResponseInfo) {
		AppUtils.hideLoading(this.activity.context);
		BaseEntity localBaseEntity = BaseEntity.parse((String) paramResponseInfo.result);
		if (localBaseEntity.isResult()) {
			AppUtils.showToast(this.activity.context, "物品添加成功");
			this.activity.sendBroadcast(new Intent("www.nordafen.addArticle"));
			// When isAddCg is set, the category screen opens with categoryId, categoryName and a
			// num of 0 before this activity finishes.
			if (this.activity.isAddCg) {
				Bundle localBundle = new Bundle();
				localBundle.putString("cgId", this.activity.categoryId);
				localBundle.putString("categoryName", this.activity.categoryName);
				localBundle.putInt("num", 0);
				AppUtils.startActivityWithBundle(this.activity.context, CategoryContainArticleActivity.class, localBundle);
			}
			this.activity.finish();
		} else {
			AppUtils.showToast(this.activity.context, localBaseEntity.getMessage());
		}
	}
}
