/*
 * Long-press handler that starts heart-words recording: it sets the recording flag, creates a
 * recorder through startRecording if needed, shows the recording animation, starts the recorder
 * and stamps the start time.
 */
package com.nordafen;

import android.view.View;

class AddHeartWordsLongClickListener implements View.OnLongClickListener {

	final AddHeartWordsActivity activity;
	
	AddHeartWordsLongClickListener(AddHeartWordsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onLongClick(View v) {
		activity.recording = true;
		if (activity.recorder != null) {
			activity.showRecordingAnim();
			activity.recorder.start();
		} else {
			activity.startRecording();
			if (activity.recorder != null) {
				activity.showRecordingAnim();
				activity.recorder.start();
			}
		}
		activity.recordStartTime = System.currentTimeMillis();
		return true;
	}

}
