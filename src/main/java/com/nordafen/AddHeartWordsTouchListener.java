/*
 * Drives the press-to-talk button together with the long-press listener, which sets the recording
 * flag and the start time. Down relabels the button and restarts the recorder if the flag is
 * already set. Up stops the recorder, stamps the end time and clears the flag. Cancel detaches the
 * recorder's handler, stops it and drops it.
 */
package com.nordafen;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.nordafen.util.AppUtils;

class AddHeartWordsTouchListener implements View.OnTouchListener {
	
	final AddHeartWordsActivity activity;

	AddHeartWordsTouchListener(AddHeartWordsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			activity.voiceButton.setText("松开发布");
			if (activity.recording) {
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
			}
			break;
		case MotionEvent.ACTION_UP:
			
            if (activity.recording) {
                if(activity.recorder != null) {
                	activity.hideRecordingAnim();
                    activity.recordEndTime = System.currentTimeMillis();
                    activity.recorder.stop();
                }
                activity.recording = false;
            } else {
                // When the finger lifts before the long press has set the flag, only the too-short
                // toast shows.
                AppUtils.showToast(activity.context, "录音时间太短！");
            }
			
			activity.voiceButton.setText("按住说话");
			break;
		case MotionEvent.ACTION_CANCEL:
			if (activity.recording) {
				if (activity.recorder != null) {
					activity.hideRecordingAnim();
					// Without its handler stop() does not submit the clip; the next press makes a new recorder.
					activity.recorder.setHandler((Handler) null);
					activity.recorder.stop();
					activity.recorder = null;
				}
				activity.recording = false;
			}
			activity.voiceButton.setText("按住说话");
			break;
		}
		// Returning false leaves the event unconsumed, so the view's own long-press detection
		// still runs.
		return false;
	}

}
