/*
 * Timer-thread tick that asks the handler for a bar update only while audio plays and the bar is
 * not pressed.
 */
package com.nordafen.util;

import java.util.TimerTask;

class ProgressTask extends TimerTask {
	
	final AudioPlayer ap;
	
	ProgressTask(AudioPlayer ap) {
		super();
		this.ap = ap;
	}

	@Override
	public void run() {
		if (ap.mediaPlayer != null && ap.mediaPlayer.isPlaying() && !ap.progressBar.isPressed()) {
			ap.progressHandler.sendEmptyMessage(0);
		}
	}
}
