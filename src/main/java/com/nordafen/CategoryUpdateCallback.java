package com.nordafen;

import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BaseEntity;

class CategoryUpdateCallback extends RequestCallBack<Object> {
    final CategoryContainArticleActivity activity;

    CategoryUpdateCallback(CategoryContainArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        AppUtils.showNetworkLoading(activity.context);
    }

    @Override
    public void onSuccess(ResponseInfo<Object> arg0) {
        AppUtils.hideLoading(activity.context);
        BaseEntity entity = BaseEntity.parse((String) arg0.result);
        if (entity.isResult()) {
            activity.sendBroadcast(new Intent("www.nordafen.updateCategory"));
            activity.finish();
        } else {
            // On a false result the activity stays open so the user can try again.
            AppUtils.showToast(activity.context, entity.getMessage());
        }
    }

    @Override
    public void onFailure(HttpException arg0, String arg1) {
        AppUtils.hideLoading(activity.context);
        AppUtils.showToast(activity.context, "网络异常，请稍后重试");
    }
}
