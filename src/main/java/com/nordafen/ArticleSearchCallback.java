/*
 * Handles the article search reply for DonateSearchArticleActivity, parsing the body into an
 * ArticleList stored on the activity and binding the articles to its list view. Loading feedback
 * is shown on start and hidden on success or failure.
 */
package com.nordafen;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.adapter.ArticleIndexAdapter;
import com.nordafen.bean.ArticleList;
import com.nordafen.util.AppUtils;

class ArticleSearchCallback extends RequestCallBack {
    final DonateSearchArticleActivity activity;

    ArticleSearchCallback(DonateSearchArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException e, String s) {
        AppUtils.hideLoading(activity.context);
        AppUtils.showToast(activity.context, "网络异常，请稍后重试！");
    }

    @Override
    public void onSuccess(ResponseInfo responseInfo) {
        AppUtils.hideLoading(activity.context);
        activity.articleList = ArticleList.parse_2((String) responseInfo.result);
        if (activity.articleList.isResult()) {
            activity.list = activity.articleList.getArticles();
            // An empty result shows the server message and keeps the adapter already on the list
            // view; only a non-empty result builds a new one.
            if (activity.list.size() == 0) {
                AppUtils.showToast(activity.context, activity.articleList.getMessage());
            } else {
                // A fresh adapter is built on each non-empty search, and SectionSelectListener
                // reads it for index jumps.
                activity.adapter = new ArticleIndexAdapter(activity.context, activity.list, activity.maxSize);
                activity.listView.setAdapter(activity.adapter);
            }
        } else {
            AppUtils.showToast(activity.context, activity.articleList.getMessage());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        AppUtils.showNetworkLoading(activity.context);
    }
}
