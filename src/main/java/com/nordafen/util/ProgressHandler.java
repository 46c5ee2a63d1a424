/*
 * Runs on the handler's thread, reading position and duration from the player and pushing them
 * onto the bar; the message content is ignored.
 */
package com.nordafen.util;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler {
	
	final AudioPlayer ap;
	
	ProgressHandler(AudioPlayer ap) {
		super();
		this.ap = ap;
	}

	@Override
	public void handleMessage(Message msg) {
		int position = ap.mediaPlayer.getCurrentPosition();
		int duration = ap.mediaPlayer.getDuration();
		// A non-positive duration skips the update, so the bar's maximum is never set to zero or
		// less.
		if (duration > 0) {
			ap.progressBar.setMax(duration);
			ap.progressBar.setProgress(position);
		}
	}
}
