/*
 * Loads the buyer comments list. A loading indicator is shown in onStart and hidden on both
 * outcomes. A successful parse replaces the activity's comments and adapter, and the empty-state
 * image is toggled by the list size.
 */
package com.nordafen;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.adapter.CommentAdapter4;
import com.nordafen.bean.BuyerCommentList;
import com.nordafen.util.AppUtils;

class BuyerCommentCallback extends RequestCallBack<Object> {
    final BuyerCommentActivity activity;
    BuyerCommentCallback(BuyerCommentActivity activity) {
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
        BuyerCommentList entity = BuyerCommentList.parse_2((String) arg0.result);
        // On a false result the old comments and adapter stay in place and only the server message
        // is shown.
        if (entity.isResult()) {
            activity.comments = entity.getBuyerComments();
            activity.commentAdapter = new CommentAdapter4(activity.context, activity.comments);
            activity.commentList.setAdapter(activity.commentAdapter);
            // emptyImage is visible only when the new list has zero comments; any comment hides
            // it.
            if (activity.comments.size() > 0) {
                activity.emptyImage.setVisibility(View.GONE);
            } else {
                activity.emptyImage.setVisibility(View.VISIBLE);
            }
        } else {
            AppUtils.showToast(activity.context, entity.getMessage());
        }
    }

    @Override
    public void onFailure(HttpException arg0, String arg1) {
        AppUtils.hideLoading(activity.context);
        // A network failure shows a generic retry toast and leaves the current list untouched.
        AppUtils.showToast(activity.context, "网络异常，请稍后重试");
    }
}
