/*
 * Handles touches on the record button once a long press has set isRecording. A press starts the
 * recorder, and a release stops it, takes the end time and clears the flag. A release while not
 * recording only shows a too-short notice.
 */
package com.nordafen;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.nordafen.util.AppUtils;

/** 录音松开监听器 */
class TieDetailTouchListener implements android.view.View.OnTouchListener {

	final TieDetailActivity activity;

	TieDetailTouchListener(TieDetailActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent e) {
		// Until the detail loads, every touch is consumed so nothing else reacts.
		if (activity.tieDetail == null)
			return true;
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Creating the recorder here works the same way as in TieDetailLongClickListener, so
			// either path can start it.
			if (activity.isRecording) {
				if (activity.recorder != null) {
				    activity.showLoading();
                    activity.recorder.start();
				} else {
					activity.startVoiceRecord();
					if (activity.recorder != null) {
                        activity.showLoading();
                        activity.recorder.start();
                    }
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			if (activity.isRecording) {
				if (activity.recorder != null) {
				    activity.hideLoading();
					// The end time is taken just before stop, pairing with the recordStartTime set
					// by the long press.
					activity.recordEndTime = System.currentTimeMillis();
					activity.recorder.stop();
				}
				// The flag is cleared even when no recorder existed, so the next release without a
				// long press shows the notice.
				activity.isRecording = false;
			} else {
				AppUtils.showToast(activity.context, "录音时间太短！");
			}
			break;
		}
		// Returning false lets the view go on handling the touch itself, which is how the long
		// press is still detected.
		return false;
	}

}
