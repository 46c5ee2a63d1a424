/*
 * Handles the SMS check-code outcome posted by LastAddLostCodeThread, running on this handler's
 * thread. Value 0 toasts that the code was sent, blocks further sends, keeps the returned check
 * code on the activity and starts LastAddLostCodeSentThread. Values 1, 2 and 3 only toast the
 * string the thread attached.
 */
package com.nordafen;

import android.os.Handler;
import android.os.Message;

import com.nordafen.bean.CodeBean;
import com.nordafen.util.AppUtils;

class LastAddLostCodeHandler extends Handler {

    LastAddLostCodeHandler(LastAddLostInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            AppUtils.showToast(activity.context, "验证码已经发送，请注意查看短信!");
            activity.canSendCode = false;
            CodeBean response = (CodeBean) msg.obj;
            activity.checkCode = response.getCheckCode();
            new LastAddLostCodeSentThread(this).start();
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

    final LastAddLostInfoActivity activity;
}
