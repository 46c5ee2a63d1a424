/*
 * Timer tick that posts a message with what set to 1 to the activity's uiHandler, so view work
 * runs on that handler's thread instead of the timer thread.
 */
package com.nordafen;

import android.os.Message;

import java.util.TimerTask;

class LostInfoCountdownTask extends TimerTask {

	final LostInfoDetailActivity activity;

	LostInfoCountdownTask(LostInfoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Message msg = new Message();
		msg.what = 1;
		activity.uiHandler.sendMessage(msg);
	}

}
