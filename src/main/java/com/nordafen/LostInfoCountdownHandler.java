/*
 * Counts down the remaining voice playback seconds, one message at a time, on the handler's thread
 * and updates the length label each tick. Once the count is spent it cancels the timer, marks
 * playback stopped and restores the play icon.
 */
package com.nordafen;

import android.os.Handler;
import android.os.Message;

class LostInfoCountdownHandler extends Handler {

	final LostInfoDetailActivity activity;

	LostInfoCountdownHandler(LostInfoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			activity.voiceSeconds--;
			// Example: at 1, a tick gives 0, shows formatTime(0) and stops. A tick that arrives
			// when the count is already 0 drives it to -1 and stops without relabelling.
			if (activity.voiceSeconds >= 0) {
				activity.voiceLengthText.setText(activity
						.formatTime(activity.voiceSeconds));
				if (activity.voiceSeconds == 0) {
					activity.playbackTimer.cancel();
					activity.isStopped = true;
					activity.voicePlayButton
							.setImageResource(R.drawable.voice_msg_playing_l_final);
				}
			} else {
				activity.playbackTimer.cancel();
				activity.isStopped = true;
				activity.voicePlayButton
						.setImageResource(R.drawable.voice_msg_playing_l_final);
			}
			break;

		default:
			break;
		}
	}

}
