/*
 * Timer task that posts a what-1 message to the activity's sendHandler each time it runs, so each
 * tick's UI work happens on that handler's thread instead of the timer thread.
 */
package com.nordafen;

import android.os.Message;

import java.util.TimerTask;

class CheckCodeTimerTask extends TimerTask {
    final InputCheckCodeActivity activity;

    CheckCodeTimerTask(InputCheckCodeActivity inputCheckCodeActivity) {
        activity = inputCheckCodeActivity;
    }

    @Override
    public void run() {
        Message message = new Message();
        message.what = 1;
        activity.sendHandler.sendMessage(message);
    }
}
