/*
 * A timer task that posts a what-1 message to the activity's countdownHandler on every run, so
 * each countdown tick is processed by that handler and not on the timer thread.
 */
package com.nordafen;

import android.os.Message;

import java.util.TimerTask;

/**
 * FindPwdFromMobileActivity 手机验证码倒计时任务
 */
class MobileCountdownTimerTaskTwo extends TimerTask {
    final FindPwdFromMobileActivity activity;

    MobileCountdownTimerTaskTwo(FindPwdFromMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message msg = new Message();
        msg.what = 1;
        activity.countdownHandler.sendMessage(msg);
    }
}
