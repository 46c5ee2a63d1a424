/*
 * Main-thread handler for the heart-words screen; message 2 uploads the recorded audio file with
 * the current user id and the clip length.
 */
package com.nordafen;

import android.os.Handler;
import android.os.Message;

import com.nordafen.util.StringUtils;

class AddHeartWordsHandler extends Handler {

	final AddHeartWordsActivity activity;
	
	AddHeartWordsHandler(AddHeartWordsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 2:
			// The length is recordEndTime minus recordStartTime in milliseconds, converted by
			// toSecondsCeil.
			activity.saveHeartWords(activity.app.getCurrentUser().getUserId(),"", activity.audioFile.getAbsolutePath(), StringUtils.toSecondsCeil((activity.recordEndTime-activity.recordStartTime)),"");
			break;
		}
	}
	
}
