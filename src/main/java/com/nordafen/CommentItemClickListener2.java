/*
 * Tapping a comment row either offers to delete it, when the current user wrote it, or sets up a
 * reply to it. Deletion goes through a ConfirmDialog and DeleteCommentConfirmListener. A reply
 * sets the input hint to the author's nickname and broadcasts the comment's list index, which
 * CommentBroadcastReceiver2 receives.
 */
package com.nordafen;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.nordafen.bean.CommentBean;
import com.nordafen.util.StringUtils;
import com.nordafen.view.ConfirmDialog;
import com.nordafen.view.DialogListener;

class CommentItemClickListener2 implements AdapterView.OnItemClickListener {
    final ShowDetailActivity activity;

    CommentItemClickListener2(ShowDetailActivity showDetailActivity) {
        this.activity = showDetailActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Position 1 is ignored, and comment rows are offset by two, so position 5 maps to
        // commentBeans index 3.
        if (position == 1) {
            return;
        }
        final int index = position - 2;
        final CommentBean bean = (CommentBean) activity.commentBeans.get(index);
        if (activity.app.getCurrentUser().getUserId().equals(bean.getSendUserId())) { // 自己的评论可以删除
            ConfirmDialog dialog = ConfirmDialog
                    .create(activity.context);
            dialog.show(activity.context, "确定删除该条评论？");
            dialog.setOnConfirmListener(
                    new DeleteCommentConfirmListener(this, bean, index));
            dialog.setDialogListener((DialogListener) null);
        } else {
            String hint = bean.getSendNickName();
            // A blank nickname falls back to a fixed placeholder name in the reply hint.
            if (StringUtils.isBlank(hint)) {
                hint = "佚名";
            }
            activity.commentInput.setHint("回复" + hint + ":");
            Intent intent = new Intent("www.nordafen.comment");
            intent.putExtra("index", position - 2);
            activity.sendBroadcast(intent);
        }
    }
}
