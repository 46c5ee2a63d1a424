/*
 * Runs when the user confirms deleting their own comment, asking the activity to delete it by
 * comment id and show id, along with its list index.
 */
package com.nordafen;

import com.nordafen.bean.CommentBean;
import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;
import com.nordafen.view.OnConfirmListener;

class DeleteCommentConfirmListener implements OnConfirmListener {
    private final CommentBean comment;
    final CommentItemClickListener2 outer;
    private final int index;

    DeleteCommentConfirmListener(CommentItemClickListener2 commentItemClickListener, CommentBean bean, int index) {
        this.outer = commentItemClickListener;
        this.comment = bean;
        this.index = index;
    }

    @Override
    public void onConfirm() {
        // Both ids must be non-blank before a request is made. Otherwise only a failure toast is
        // shown and the list stays unchanged.
        if (!StringUtils.isBlank(this.outer.activity.showId)
                && !StringUtils.isBlank(comment.getId())) {
            this.outer.activity.deleteComment(comment.getId(), this.outer.activity.showId, index);
        } else {
            AppUtils.showToast(this.outer.activity.context, "删除失败！");
        }
        
    }
}
