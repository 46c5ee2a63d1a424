/*
 * Handles, on this handler's thread, the outcome of a request for an email verification code,
 * keyed by msg.what. Value 0 means the code was sent. Values 1, 2 and 3 only toast the string
 * attached as msg.obj.
 */
package com.nordafen;

import android.os.Handler;
import android.os.Message;

import com.nordafen.bean.CodeBean;
import com.nordafen.util.AppUtils;

class InputEmailCodeHandler extends Handler {

    InputEmailCodeHandler(InputEmailCheckcodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            AppUtils.showToast(activity.context, "验证码已经发送，请注意查收邮件");
            // Further sends are blocked and the code from the response is kept on the activity.
            // InputEmailCodeSentThread is then started with this handler.
            activity.canSend = false;
            CodeBean response = (CodeBean) msg.obj;
            activity.verifyCode = response.getVermode();
            new InputEmailCodeSentThread(this).start();
        }
        if (msg.what == 1) {
            String message = (String) msg.obj;
            AppUtils.showToast(activity.context, message);
        }
        if (msg.what == 2) {
            String message = (String) msg.obj;
            AppUtils.showToast(activity.context, message);
        }
        if (msg.what == 3) {
            String message = (String) msg.obj;
            AppUtils.showToast(activity.context, message);
        }
    }

    final InputEmailCheckcodeActivity activity;
}
