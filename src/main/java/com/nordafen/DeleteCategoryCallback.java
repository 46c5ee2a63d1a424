/*
 * Handles the server reply to a category delete behind a loading indicator. When the reply's
 * result string is exactly "true", the row at the stored position is removed from the activity's
 * list and the adapter is refreshed with that list.
 */
package com.nordafen;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.bean.MyEntity;
import com.nordafen.util.AppUtils;

class DeleteCategoryCallback extends RequestCallBack<String> {

    DeleteCategoryCallback(ArticleCategoryActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onStart() {
        super.onStart();
        AppUtils.showNetworkLoading(activity.context);
    }

    @Override
    public void onFailure(HttpException arg0, String arg1) {
        AppUtils.hideLoading(activity.context);
        AppUtils.showToast(activity.context, "网络异常，请稍后重试");
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        AppUtils.hideLoading(activity.context);
        MyEntity myRequestEntity = MyEntity.parse(responseInfo.result);
        if ("true".equals(myRequestEntity.getResult())) {
            // Removes by index, so position must still point into activity.categories when the
            // reply arrives; for example, position 2 removes the third category.
            activity.categories.remove(position);
            activity.categoryAdapter.setCategories(activity.categories);
            AppUtils.showToast(activity.context, "删除成功");
        } else {
            AppUtils.showToast(activity.context, myRequestEntity.getMessage());
        }
    }

    private final int position;
    final ArticleCategoryActivity activity;
}
