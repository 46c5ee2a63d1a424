/*
 * A timer tick that posts message 1 to the bind-success activity's handler, so the countdown text
 * is updated on the handler's thread rather than the timer thread.
 */
package com.nordafen;

import android.os.Message;

import java.util.TimerTask;

class SuccessBindCountdownTask extends TimerTask {

    final SuccessBindActivity activity;
    
    SuccessBindCountdownTask(SuccessBindActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        Message message = new Message();
        message.what = 1;
        activity.handler.sendMessage(message);
    }

}
