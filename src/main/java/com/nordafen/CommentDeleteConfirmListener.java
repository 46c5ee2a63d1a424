/*
 * Runs when the user confirms deleting their own comment, using the comment and list position
 * captured at tap time. The delete request is skipped when either the transfer id or the comment
 * id is blank.
 */
package com.nordafen;

import com.nordafen.bean.CommentBean;
import com.nordafen.util.StringUtils;
import com.nordafen.view.OnConfirmListener;

class CommentDeleteConfirmListener implements OnConfirmListener {

	final CommentItemClickListener owner;
	private final CommentBean comment;
	private final int position;

	CommentDeleteConfirmListener(CommentItemClickListener owner, CommentBean comment, int position) {
		this.owner = owner;
		this.comment = comment;
		this.position = position;
	}

	@Override
	public void onConfirm() {
		if (!StringUtils.isBlank(owner.activity.transferId) && !StringUtils.isBlank(comment.getId())) {
			owner.activity.deleteComment(comment.getId(), owner.activity.transferId, position);
		}
	}

}
