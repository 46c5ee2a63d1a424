/*
 * On each run, posts a what 1 message to the activity's sendHandler, moving the work off the timer
 * thread.
 */
package com.nordafen;

import android.os.Message;

import java.util.TimerTask;

class InputEmailSendTimerTask extends TimerTask {

    InputEmailSendTimerTask(InputEmailCheckcodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message message = new Message();
        message.what = 1;
        activity.sendHandler.sendMessage(message);
    }


    final InputEmailCheckcodeActivity activity;
}
