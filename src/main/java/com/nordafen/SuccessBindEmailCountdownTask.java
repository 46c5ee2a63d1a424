/*
 * A timer tick that posts message 1 to the email-bind success activity's handler, so the countdown
 * is updated on the handler's thread rather than the timer thread.
 */
package com.nordafen;

import android.os.Message;

import java.util.TimerTask;

class SuccessBindEmailCountdownTask extends TimerTask {

    final SuccessBindEmailActivity activity;
    
    SuccessBindEmailCountdownTask(SuccessBindEmailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        Message message = new Message();
        message.what = 1;
        activity.handler.sendMessage(message);
    }

}
