/*
 * Drives the hold-to-talk button. A press changes the label and starts recording only if the
 * recording flag is already set, and a release stops the recorder and records endTime. Cancel
 * stops it without updating endTime. StoreLongClickListener sets the flag, so a release before the
 * long press fires finds it false and shows the "too short" toast.
 */
package com.nordafen;

import android.view.MotionEvent;
import android.view.View;

import com.nordafen.util.AppUtils;

/** 
 * 商品上传界面，录音按钮的触屏事件处理器
 *
 */
class VoiceTouchListener implements View.OnTouchListener {

	final SelectAddStoreActivity activity;

	VoiceTouchListener(SelectAddStoreActivity selectAddStoreActivity) {
		this.activity = selectAddStoreActivity;
	}

	/**
	 * @see android.view.View.OnTouchListener#onTouch(android.view.View, android.view.MotionEvent)
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		// 按下语音录制按钮时
		case MotionEvent.ACTION_DOWN:
			activity.recordButton.setText("松开发布");
			if (activity.recording) {
				if (activity.recorder != null) {
					activity.showRecordingAnim();
					activity.recorder.start();
				} else {
					activity.startRecord();
					if (activity.recorder != null) {
						activity.showRecordingAnim();
						activity.recorder.start();
					}
				}
			}
			break;
		// 松开语音录制按钮时
		case MotionEvent.ACTION_UP:
			if (activity.recording) {
				if (activity.recorder != null) {
					activity.hideRecordingAnim();
					activity.endTime = System.currentTimeMillis();
					activity.recorder.stop();
				}
				// The flag is cleared on release, so the next press needs a fresh long press to
				// record.
				activity.recording = false;
			} else {
				AppUtils.showToast(activity.context, "录音时间太短！");
			}
			activity.recordButton.setText("按住说话");
			break;
		case MotionEvent.ACTION_CANCEL:
			if (activity.recording) {
				if (activity.recorder != null) {
					activity.hideRecordingAnim();
					activity.recorder.stop();
				}
				activity.recording = false;
			}
			activity.recordButton.setText("按住说话");
			break;
		}
		// Returning false leaves the event to the view's own handling, which is what lets the
		// long-press listener fire at all.
		return false;
	}

}
