/*
 * Opens the report screen for the whole post, passing the issuer nickname, the post id and a
 * comment id of "0".
 */
package com.nordafen;

import android.os.Bundle;
import android.view.View;

import com.nordafen.util.AppUtils;

/** 举报监听器 */
class TieDetailReportClickListener implements android.view.View.OnClickListener {

	final TieDetailActivity activity;

	TieDetailReportClickListener(TieDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The bundle needs both the detail and the post bean, so a tap before loading finishes is
		// ignored.
		if (activity.tieDetail == null || activity.tieBean == null)
			return;
		Bundle bundle = new Bundle();
		bundle.putString("nickName", activity.tieDetail.getIssuerNickname());
		bundle.putString("tieId", activity.tieBean.getId());
		// This is the same "0" that TieDetailReplyHintListener puts in replyCommentId when the
		// post itself is the target.
		bundle.putString("commId", "0");
		AppUtils.startActivityWithBundle(activity.context, ReportTieActivity.class, bundle);
	}
}
