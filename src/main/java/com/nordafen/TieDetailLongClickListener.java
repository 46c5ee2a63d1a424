/*
 * Starts voice recording on a long press once the post detail has loaded. The recorder is created
 * on demand, and the start time is stamped to go with the recordEndTime that
 * TieDetailTouchListener sets on release.
 */
package com.nordafen;

import android.view.View;

/** 录音长按监听器 */
class TieDetailLongClickListener implements android.view.View.OnLongClickListener {

	final TieDetailActivity activity;

	TieDetailLongClickListener(TieDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		if (activity.tieDetail != null) {
		    activity.isRecording = true;
			if (activity.recorder != null) {
                activity.showLoading();
                activity.recorder.start();
			} else {
				// startVoiceRecord is expected to create the recorder, so it is checked again; if
				// it is still null nothing starts, but isRecording stays true.
				activity.startVoiceRecord();
				if (activity.recorder != null) {
				    activity.showLoading();
                    activity.recorder.start();
                }
			}
			activity.recordStartTime = System.currentTimeMillis();
		}
		// Returning true consumes the long press, so no ordinary click fires as well.
		return true;
	}
}
