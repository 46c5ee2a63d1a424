/*
 * A timer task that posts a what-1 message to countdownHandler each time it runs, so button
 * updates happen on that handler's thread rather than the timer thread.
 */
package com.nordafen;

import android.os.Message;

import java.util.TimerTask;

/**
 * FindPwdFromEmailActivity 邮件验证码倒计时任务
 */
class EmailCountdownTimerTaskTwo extends TimerTask {

	final FindPwdFromEmailActivity activity;

	EmailCountdownTimerTaskTwo(FindPwdFromEmailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Message msg = new Message();
		msg.what = 1;
		activity.countdownHandler.sendMessage(msg);
	}
}
