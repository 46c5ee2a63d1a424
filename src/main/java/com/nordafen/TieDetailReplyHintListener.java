/*
 * When the reply hint is tapped, points the comment box back at the post itself and shows the
 * issuer's nickname in the hint.
 */
package com.nordafen;

import android.view.View;

import com.nordafen.util.StringUtils;

/** 回复1楼的监听器 */
class TieDetailReplyHintListener implements android.view.View.OnClickListener {

	final TieDetailActivity activity;

	TieDetailReplyHintListener(TieDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 改变发表评论框显示的内容
		if (activity.tieDetail != null) {
			String issuerName = activity.tieDetail.getIssuerNickname();
			// A blank nickname is replaced with the fixed anonymous label, so the hint reads 回复1楼
			// 佚名.
			issuerName = StringUtils.isBlank(issuerName) ? "佚名" : issuerName;
			activity.commentEdit.setHint("回复1楼  " + issuerName);
			// replyCommentId is reset to "0" whenever this reply target is chosen.
			activity.replyCommentId = "0";
		}
	}
}
