/*
 * Handles countdown ticks for the email-bind success screen, counting seconds down and leaving the
 * screen when the count reaches zero.
 */
package com.nordafen;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

/**
 * 绑定邮箱成功后倒计时跳转的handler
 * 
 */
class SuccessBindEmailHandler extends Handler {

    final SuccessBindEmailActivity activity;
    
    SuccessBindEmailHandler(SuccessBindEmailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        
        switch (msg.what) {
        case 1:
            // The value is shown before the decrement: with seconds at 3 the ticks show 3, 2, then
            // 1, and the tick that shows 1 brings it to 0, broadcasts and finishes.
            activity.countdownText.setText(new StringBuilder(String
                    .valueOf(activity.seconds)).append("秒钟后自动跳转……").toString());
            activity.seconds--;
            if (activity.seconds == 0) {
                activity.sendBroadcast(new Intent("www.nordafen.bindemailsuccess"));
                activity.finish();
            }
        }
    }
}
