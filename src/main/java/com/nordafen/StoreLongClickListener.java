/*
 * Starts voice recording on a long press. It sets the recording flag and, if no recorder exists,
 * creates one through startRecord. It then shows the animation, starts recording and stamps
 * startTime.
 */
package com.nordafen;

import android.view.View;

/** 
 * 商品上传界面，录音按钮的长按事件处理器
 *
 */
class StoreLongClickListener implements View.OnLongClickListener {

	final SelectAddStoreActivity activity;

	StoreLongClickListener(SelectAddStoreActivity selectAddStoreActivity) {
		this.activity =selectAddStoreActivity;
	}

	/**
	 * @see android.view.View.OnLongClickListener#onLongClick(android.view.View)
	 */
	@Override
	public boolean onLongClick(View v) {
		activity.recording = true;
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
		activity.startTime = System.currentTimeMillis();
		// Returning true consumes the long click, so no ordinary click follows it.
		return true;
	}

}
