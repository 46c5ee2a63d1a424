/*
 * Submits a recorded voice comment when the recording ends, which is signalled by message 2.
 */
package com.nordafen;

import android.os.Handler;
import android.os.Message;

import com.nordafen.util.CommonUtils;
import com.nordafen.util.StringUtils;

class TieDetailHandler extends Handler {

	final TieDetailActivity activity;

	TieDetailHandler(TieDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// Sends empty text together with the voice file, the reply target, the length from
		// recordEndTime minus recordStartTime converted by toSecondsCeil, and the compressed
		// picked photos.
		case 2:
			// 录音结束，提交评论
			activity.submitComment(activity.tieBean.getId(),
					"", activity.voiceFile, activity.replyCommentId,
					StringUtils.toSecondsCeil(activity.recordEndTime
							- activity.recordStartTime), CommonUtils
							.compressImages(activity.picPaths, activity.context));
			// The recorder is set to null once the comment has been handed off.
			activity.recorder = null;
			break;
		}
	}
}
