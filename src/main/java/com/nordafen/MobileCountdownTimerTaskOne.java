/*
 * A timer task that posts a what-1 message to the activity's sendHandler on every run, so each
 * countdown tick is handled by that handler instead of the timer thread.
 */
package com.nordafen;

import android.os.Message;

import java.util.TimerTask;

/**
 * FindPwdFromMobileActivity 手机验证码倒计时任务
 */
class MobileCountdownTimerTaskOne extends TimerTask {

	final FindPwdFromMobileActivity activity;

	MobileCountdownTimerTaskOne(FindPwdFromMobileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Message msg = new Message();
		msg.what = 1;
		activity.sendHandler.sendMessage(msg);
	}
}
