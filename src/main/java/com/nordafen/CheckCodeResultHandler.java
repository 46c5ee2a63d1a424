/*
 * Reacts, on the handler's thread, to the check-code result codes 0 to 3. Code 0 carries a
 * CodeBean: it tells the user the SMS was sent, sets canSend to false, stores getCheckCode() in
 * expectedCode and starts a CheckCodeCountdownThread given this handler. Codes 1 to 3 carry a
 * String, which is shown as a toast.
 */
package com.nordafen;

import android.os.Handler;
import android.os.Message;

import com.nordafen.bean.CodeBean;
import com.nordafen.util.AppUtils;

class CheckCodeResultHandler extends Handler {
    final InputCheckCodeActivity activity;

    CheckCodeResultHandler(InputCheckCodeActivity inputCheckCodeActivity) {
        activity = inputCheckCodeActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            AppUtils.showToast(activity.context, "验证码已经发送，请注意查看短信!");
            activity.canSend = false;
            CodeBean codeBean = (CodeBean) msg.obj;
            activity.expectedCode = codeBean.getCheckCode();
            CheckCodeCountdownThread countdownTimer = new CheckCodeCountdownThread(
                    this);
            countdownTimer.start();
        }
        if (msg.what == 1) {
            String str = (String) msg.obj;
            AppUtils.showToast(activity.context, str);
        }

        if (msg.what == 2) {
            String str = (String) msg.obj;
            AppUtils.showToast(activity.context, str);
        }
        if (msg.what == 3) {
            String str = (String) msg.obj;
            AppUtils.showToast(activity.context, str);
        }
    }
}
