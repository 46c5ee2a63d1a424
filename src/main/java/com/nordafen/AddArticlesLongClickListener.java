/*
 * Long-press handler for AddArticlesActivity that sets the recording flag, reuses or creates a
 * recorder, shows loading, starts recording and stamps the start time.
 */
package com.nordafen;

import android.view.View;

class AddArticlesLongClickListener implements View.OnLongClickListener {

	final AddArticlesActivity activity;
	
	AddArticlesLongClickListener(AddArticlesActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onLongClick(View v) {
		activity.recording = true;
		if (activity.recorder != null) {
			activity.showLoading();
			activity.recorder.start();
		} else {
			activity.startRecording();
			// startRecording may leave recorder null; the flag and start time are set anyway.
			if (activity.recorder != null) {
				activity.showLoading();
				activity.recorder.start();
			}
		}
		activity.recordStartTime = System.currentTimeMillis();
		return true;
	}

}
