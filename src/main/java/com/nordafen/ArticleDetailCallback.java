/*
 * Receives the article-detail HTTP response for the edit screen. A loading indicator is shown when
 * the request starts and hidden on either outcome, and a successful parse is stored on the
 * activity before its views are refreshed.
 */
package com.nordafen;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.bean.ArticleDetail;
import com.nordafen.util.AppUtils;

/**
 * EditArticleActivity 联网获取文章详情接口的回调
 */
class ArticleDetailCallback extends RequestCallBack {


    final EditArticleActivity activity;

    ArticleDetailCallback(EditArticleActivity activity) {
        this.activity = activity;
    }

    public void onFailure(HttpException e, String msg) {
        AppUtils.hideLoading(activity.context);
        AppUtils.showToast(activity.context, "网络异常，请稍后重试");
    }

    public void onStart() {
        super.onStart();
        AppUtils.showNetworkLoading(activity.context);
    }


    public void onSuccess(ResponseInfo responseInfo) {

        AppUtils.hideLoading(activity.context);
        // The raw response string is parsed with parse_2. A false result flag shows the server's
        // message and leaves the stored detail untouched.
        ArticleDetail detail = ArticleDetail.parse_2((String) responseInfo.result);
        if (detail.isResult()) {
            // The detail is assigned first so it is already in place when refreshViews runs.
            activity.articleDetail = detail;
            activity.refreshViews();
        } else {
            AppUtils.showToast(activity.context, detail.getMessage());
        }
    }
}
