/*
 * Loads one article's detail for ArticleDetailActivity. The reply is parsed with
 * ArticleDetail.parse_2. On success the parsed object is stored in the activity's article field
 * and refreshViews is called; otherwise the server message is shown as a toast.
 */
package com.nordafen;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.bean.ArticleDetail;
import com.nordafen.util.AppUtils;

class ArticleDetailCallBack extends RequestCallBack {

	final ArticleDetailActivity activity;

	ArticleDetailCallBack(ArticleDetailActivity paramArticleDetailActivity) {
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
		ArticleDetail localArticleDetail = ArticleDetail.parse_2((String) paramResponseInfo.result);
		if (localArticleDetail.isResult()) {
			// The new detail is stored first so that refreshViews runs with it already in place.
			this.activity.article = localArticleDetail;
			this.activity.refreshViews();
		} else {
			AppUtils.showToast(this.activity.context, localArticleDetail.getMessage());
		}
	}
}
