/*
 * Handles the xUtils HTTP callbacks for posting a comment from ShowDetailActivity, showing a
 * network loading indicator while the request runs and hiding it on every outcome. On success it
 * parses the reply as a CommentBean, raises the displayed comment count, inserts the bean into the
 * activity's shared commentBeans list and adapter, resets the reply target and input box, and
 * broadcasts an add-comment action. A rejected result shows the server's message.
 */
package com.nordafen;

import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordafen.bean.CommentBean;
import com.nordafen.util.AppUtils;

class AddCommentCallback extends RequestCallBack<String> {
    final ShowDetailActivity activity;

    AddCommentCallback(ShowDetailActivity showDetailActivity) {
        this.activity = showDetailActivity;
    }

    @Override
    public void onFailure(HttpException arg0, String arg1) {
        AppUtils.hideLoading(activity.context);
        AppUtils.showToast(activity.context, "您的网络异常，请重新尝试");
    }

    @Override
    public void onStart() {
        super.onStart();
        AppUtils.showNetworkLoading(activity.context);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        AppUtils.hideLoading(activity.context);
        CommentBean bean = CommentBean.parse_2(responseInfo.result);
        if (bean.isResult()) {
            activity.loadedCount++;
            activity.commentCountText.setText("评论  " + activity.loadedCount);
            // selectedCommentPos is the list index of the comment being replied to, or -1 for a
            // top-level comment. A reply goes right after its parent, so replying to index 3 puts
            // the new bean at index 4.
            if (activity.selectedCommentPos != -1) {
                activity.commentBeans.add(activity.selectedCommentPos + 1, bean);
                activity.commentAdapter.setComments(activity.commentBeans);
                activity.scrollToPosition(activity.selectedCommentPos + 1);
            } else {
                activity.commentBeans.add(bean);
                activity.commentAdapter.setComments(activity.commentBeans);
                activity.scrollToPosition(activity.commentBeans.size());
            }
            // Reset to -1 so the next comment is top-level unless a new reply target is picked.
            activity.selectedCommentPos = -1;
            activity.commentInput.setText("");
            activity.commentInput.setHint(activity.getResources().getString(
                    R.string.comment_input_hint));
            Intent intent  = new Intent("www.nordafen.addComment");
            activity.sendBroadcast(intent);
        } else {
            AppUtils.showToast(activity.context, bean.getMessage());
        }
    }

}
