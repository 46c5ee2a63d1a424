/*
 * Follows a comment submission from LiuyanActivity, showing a loading indicator on start and
 * hiding it when the request ends either way. A network failure toasts a retry notice. On success
 * the response is parsed as a CommentBean. A true result broadcasts the add-comment action and
 * closes the screen; otherwise the server message is toasted.
 */
package com.nordafen;

import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.bean.CommentBean;
import com.nordafen.util.AppUtils;

class LiuyanCommentCallback extends RequestCallBack {

    LiuyanCommentCallback(LiuyanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException arg0, String arg1) {
        AppUtils.hideLoading(activity.context);
        AppUtils.showToast(activity.context, "网络异常，请稍后重试");
    }

    @Override
    public void onStart() {
        super.onStart();
        AppUtils.showNetworkLoading(activity.context);
    }

    @Override
    public void onSuccess(ResponseInfo info) {
        AppUtils.hideLoading(activity.context);
        CommentBean entity = CommentBean.parse_2((String) info.result);
        if (entity.isResult()) {
            activity.sendBroadcast(new Intent("www.nordafen.addComment"));
            activity.finish();
        } else {
            AppUtils.showToast(activity.context, entity.getMessage());
        }
    }

    final LiuyanActivity activity;
}
