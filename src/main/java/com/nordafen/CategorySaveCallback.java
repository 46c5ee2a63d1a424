package com.nordafen;

import android.content.Intent;
import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.bean.Category;
import com.nordafen.util.AppUtils;

class CategorySaveCallback extends RequestCallBack<Object> {
    private final String categoryName;
    final CategoryContainArticleActivity activity;

    CategorySaveCallback(CategoryContainArticleActivity activity, String categoryName) {
        this.activity = activity;
        this.categoryName = categoryName;
    }

    @Override
    public void onStart() {
        super.onStart();
        AppUtils.showNetworkLoading(activity.context);
    }

    @Override
    public void onSuccess(ResponseInfo<Object> arg0) {
        AppUtils.hideLoading(activity.context);
        Category category = Category.parse_2((String) arg0.result);
        if (category.isResult()) {
            activity.nameInput.setEnabled(false);
            activity.nameInput.setText(categoryName);
            activity.saveButton.setVisibility(View.GONE);
            activity.editButton.setText("编辑");
            // articleAdapter is created by ArticleListCallback on a successful load, so it can
            // still be null here; when present it gets the current articles with false.
            if (activity.articleAdapter != null) {
                activity.articleAdapter.updateItems(activity.articles, false);
            }
            // The reload passes the saved categoryName rather than whatever the input held before
            // it was reset.
            activity.loadArticles(activity.app.getCurrentUser().getUserId(), activity.categoryId, categoryName, false);
            activity.sendBroadcast(new Intent("www.nordafen.updateCategory"));
        } else {
            AppUtils.showToast(activity.context, category.getMessage());
        }
    }

    @Override
    public void onFailure(HttpException arg0, String arg1) {
        AppUtils.hideLoading(activity.context);
        AppUtils.showToast(activity.context, "网络异常，请稍后重试");
    }
}
