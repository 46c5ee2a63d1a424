/*
 * Handles the response for a show's comment list. It parses the body, updates the comment count
 * label, and either creates the list adapter or gives new data to the existing one. Success and
 * failure both end in activity.onLoadComplete(), so the loading state is cleared on every outcome.
 */
package com.nordafen;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.adapter.CommentAdapter2;
import com.nordafen.bean.CommentBeanList;
import com.nordafen.util.AppUtils;

/**
 * Callback for loading comment list.
 */
class CommentListCallBack extends RequestCallBack<String> {
    final ShowDetailActivity activity;

    CommentListCallBack(ShowDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException arg0, String msg) {
        activity.onLoadComplete();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(ResponseInfo<String> arg0) {
        CommentBeanList listModel = CommentBeanList.parse_2(arg0.result);
        if (listModel.isResult()) {
            // The label shows the server's comment total, which need not equal the size of the
            // returned list.
            activity.loadedCount = listModel.getCommentNum();
            activity.commentCountText.setText("评论" + "  " + String.valueOf(activity.loadedCount));
            // The first successful load creates and attaches the adapter. Later loads keep that
            // adapter and only replace its comments.
            if (activity.commentAdapter == null) {
                activity.commentBeans = listModel.getInfos();
                activity.commentAdapter = new CommentAdapter2(activity.context, activity.commentBeans);
                activity.commentList.setAdapter(activity.commentAdapter);
            } else {
                activity.commentBeans = listModel.getInfos();
                activity.commentAdapter.setComments(activity.commentBeans);
            }
        } else {
            // When the server reports no result, its message is shown and the comments already
            // listed stay as they were.
            AppUtils.showToast(activity.context, listModel.getMessage());
        }

        activity.onLoadComplete();
    }
}
