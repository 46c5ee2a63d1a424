/*
 * Loads the category list into the category screen. On success it replaces the activity's
 * categories list, builds a new CategoryAdapter3 on that list and sets the adapter on the list
 * view. The showProgress flag decides whether a loading indicator is shown at the start and hidden
 * at the end. Failures always show a toast, and a negative reply shows the server's message.
 */
package com.nordafen;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.adapter.CategoryAdapter3;
import com.nordafen.bean.CategoryList;
import com.nordafen.util.AppUtils;

class CategoryListCallback extends RequestCallBack<String> {
    /**
     * Set per request; onStart and both end callbacks read it, so an indicator that is shown is
     * always hidden again.
     */
    private final boolean showProgress;

    CategoryListCallback(ArticleCategoryActivity activity, boolean showProgress) {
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
    public void onFailure(HttpException arg0, String arg1) {
        if (showProgress) {
            AppUtils.hideLoading(activity.context);
        }
        AppUtils.showToast(activity.context, "网络异常，请稍后重试");
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        if (showProgress) {
            AppUtils.hideLoading(activity.context);
        }

        CategoryList categoryList = CategoryList.parse_2(responseInfo.result);
        if (categoryList.isResult()) {
            activity.categories = categoryList.getCategories();
            // A new adapter replaces the old one, so the side bar, search and item listeners,
            // which all read activity.categoryAdapter, use this one from now on.
            activity.categoryAdapter = new CategoryAdapter3(activity.context,
                    activity.categories);
            activity.categoryList.setAdapter(activity.categoryAdapter);

        } else {
            AppUtils.showToast(activity.context,
                    categoryList.getMessage());

        }
    }


    final ArticleCategoryActivity activity;
}
