/*
 * Handles messages for SelectAddStoreActivity. Only what == 2 is acted on, saving the voice
 * recording for the current user together with its duration; other values are ignored.
 */
package com.nordafen;

import android.os.Handler;
import android.os.Message;

import com.nordafen.util.StringUtils;

/** 
 * 上传音频的消息处理器
 *
 */
class RecordTimeHandler extends Handler {

	final SelectAddStoreActivity activity;

	RecordTimeHandler(SelectAddStoreActivity selectAddStoreActivity) {
		this.activity = selectAddStoreActivity;
	}

	/**
	 * @see android.os.Handler#handleMessage(android.os.Message)
	 */
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// 上传录音
		case 2:
			// The duration is endTime minus startTime in milliseconds, e.g. 1000 and 3500 give
			// 2500, which toSecondsCeil then converts.
			activity.saveVoiceCollect(activity.app.getCurrentUser().getUserId(),
					StringUtils.toSecondsCeil(activity.endTime - activity.startTime));
			break;
		}
	}

}
