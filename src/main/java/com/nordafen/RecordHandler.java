/*
 * Finishes a voice recording on message 2: a zero-length recording only shows a toast; otherwise
 * the play and delete controls appear if the file has content, and the recorder and timestamps are
 * reset.
 */
package com.nordafen;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.nordafen.util.AppUtils;

/**
 * 添加声音消息处理器
 */
class RecordHandler extends Handler {
	final AddArticlesActivity activity;

	RecordHandler(AddArticlesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 2:
			// Equal start and end times mean zero duration; this branch breaks before the reset
			// below, so the recorder and both times keep their values.
			if (activity.recordEndTime - activity.recordStartTime == 0) {
				AppUtils.showToast(activity.context, "录音时间太短！");
				break;
			} else {
				if (activity.voiceFile != null && activity.voiceFile.length() > 0) {
					activity.optionsPanel.setVisibility(View.GONE);
					activity.deleteVoiceButton.setVisibility(View.VISIBLE);
					activity.playButton.setVisibility(View.VISIBLE);
					activity.addVoiceButton.setVisibility(View.GONE);
				}
			}
			activity.recorder = null;
			activity.recordEndTime = 0;
			activity.recordStartTime = 0;
			break;
		}
	}

}
