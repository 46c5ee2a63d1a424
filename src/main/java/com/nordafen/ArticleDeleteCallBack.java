/*
 * Handles the server reply to deleting an article for ArticleDetailActivity. A loading indicator
 * is shown in onStart and hidden first in both onFailure and onSuccess. A successful delete
 * broadcasts a delete event, returns RESULT_OK (-1) and closes the activity.
 */
package com.nordafen;

import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BaseEntity;

class ArticleDeleteCallBack extends RequestCallBack {

	final ArticleDetailActivity activity;

	ArticleDeleteCallBack(ArticleDetailActivity paramArticleDetailActivity) {
		this.activity = paramArticleDetailActivity;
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
			AppUtils.showToast(this.activity.context, "删除成功");
			// The activity's own launch intent is reused as the result, so the caller gets back
			// its original extras plus position.
			Intent localIntent = this.activity.getIntent();
			localIntent.putExtra("position", this.activity.position);
			this.activity.sendBroadcast(new Intent("www.nordafen.deleteArticle"));
			this.activity.setResult(-1, localIntent);
			this.activity.finish();
		} else {
			AppUtils.showToast(this.activity.context, localBaseEntity.getMessage());
		}
	}
}
