/*
 * Timer task that posts a what-1 message to the activity's countdownHandler on every run, moving
 * each tick from the timer thread onto that handler's thread.
 */
package com.nordafen;

import android.os.Message;

import java.util.TimerTask;

class SecondCheckCodeTimerTask extends TimerTask {
    final InputCheckCodeActivity activity;

    SecondCheckCodeTimerTask(InputCheckCodeActivity inputCheckCodeActivity) {
        activity = inputCheckCodeActivity;
    }

    @Override
    public void run() {
        Message message = new Message();
        message.what = 1;
        activity.countdownHandler.sendMessage(message);
    }
}
