/*
 * On every run, posts a what 1 message to the activity's timerHandler, so the handling happens on
 * that handler's thread and not on the timer thread.
 */
package com.nordafen;

import android.os.Message;

import java.util.TimerTask;

class InputEmailResendTimerTask extends TimerTask {

    InputEmailResendTimerTask(InputEmailCheckcodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message message = new Message();
        message.what = 1;
        activity.timerHandler.sendMessage(message);
    }

    final InputEmailCheckcodeActivity activity;
}
