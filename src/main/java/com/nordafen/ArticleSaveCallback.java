/*
 * Handles the server reply to saving an article: a loading indicator is shown when the request
 * starts and hidden on either outcome, and a successful save notifies listeners by broadcast and
 * closes the editor.
 */
package com.nordafen;

import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.util.AppUtils;
import com.nordafen.util.BaseEntity;

class ArticleSaveCallback extends RequestCallBack {
    final EditArticleActivity activity;

    ArticleSaveCallback(EditArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        AppUtils.hideLoading(activity.context);
        AppUtils.showToast(activity.context, "网络异常，请稍后重试");
    }

    @Override
    public void onStart() {
        super.onStart();
        AppUtils.showNetworkLoading(activity.context);
    }

    @Override
    public void onSuccess(ResponseInfo arg0) {
        AppUtils.hideLoading(activity.context);
        // The response body is parsed as a BaseEntity; its result flag decides success, and its
        // message is shown otherwise.
        BaseEntity tmp = BaseEntity.parse((String) arg0.result);
        if (tmp.isResult()) {
            AppUtils.showToast(activity.context, "保存成功");
            // 发出更新广播
            activity.sendBroadcast(new Intent("www.nordafen.updategoods"));
            activity.finish();
        } else {
            AppUtils.showToast(activity.context, tmp.getMessage());
        }
    }

}
