/*
 * Handles the response that reloads a category screen's article grid. The body is parsed into an
 * ArticleList, the articles are stored on the activity, and the search field and count label are
 * refreshed. The grid adapter is then rebuilt. The refresh flag, fixed at construction, decides
 * whether a network loading indicator is shown in onStart and hidden on both outcomes, so a
 * non-refresh load shows none.
 */
package com.nordafen;

import android.annotation.SuppressLint;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.adapter.ArticleGridAdapter;
import com.nordafen.bean.ArticleList;
import com.nordafen.util.AppUtils;

class ArticleListCallback extends RequestCallBack<Object> {
    private final String keyword;
    private final boolean refresh;
    private final String title;
    final CategoryContainArticleActivity activity;

    ArticleListCallback(CategoryContainArticleActivity activity, boolean refresh, String keyword, String title) {
        this.activity = activity;
        this.refresh = refresh;
        this.keyword = keyword;
        this.title = title;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (refresh) {
            AppUtils.showNetworkLoading(activity.context);
        }
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onSuccess(ResponseInfo<Object> arg0) {
        if (refresh) {
            AppUtils.hideLoading(activity.context);
        }
        ArticleList list = ArticleList.parse_2((String) arg0.result);
        // A false result stops here with the server's message, leaving the previous articles and
        // adapter in place.
        if (!list.isResult()) {
            AppUtils.showToast(activity.context, list.getMessage());
            return;
        }
        activity.articles = list.getArticles();
        activity.nameInput.setText(keyword);
        // The count label has three cases. After an add (loaded is true) it shows articleCount +
        // 1. With pending changes it adds the selected ids, so 5 articles and 3 selected shows 8.
        // Otherwise it shows articleCount alone.
        if (activity.loaded) {
            activity.countView.setText(new StringBuilder(String.valueOf(activity.articleCount + 1)).toString());
        } else {
            if (activity.articlesChanged) {
                activity.countView.setText(new StringBuilder(String.valueOf(activity.articleCount + activity.selectedArticleIds.size())).toString());
            } else {
                activity.countView.setText(new StringBuilder(String.valueOf(activity.articleCount)).toString());
            }
        }
        // A new adapter is built on every success rather than updating the old one, and it is
        // given the title, the keyword and the activity.
        activity.articleAdapter = new ArticleGridAdapter(activity.articles, activity.context, title, keyword, activity);
        activity.articleList.setAdapter(activity.articleAdapter);
    }

    @Override
    public void onFailure(HttpException arg0, String arg1) {
        if (refresh) {
            AppUtils.hideLoading(activity.context);
        }
        // A network failure only toasts a generic "network error, retry later" message; the grid
        // is left untouched.
        AppUtils.showToast(activity.context, "网络异常，请稍后重试");
    }
}
