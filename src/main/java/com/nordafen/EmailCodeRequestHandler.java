/*
 * Receives the outcome of the email verification-code request on the handler's thread, keyed by
 * msg.what. On 0 it records the server's code as expectedCode, sets sendEnabled to false and
 * starts EmailCodeSentThread with this handler. The other codes carry a String message that is
 * shown as a toast.
 */
package com.nordafen;

import android.os.Handler;
import android.os.Message;

import com.nordafen.bean.CodeBean;
import com.nordafen.util.AppUtils;

class EmailCodeRequestHandler extends Handler {

    final FindPwdFromEmailActivity activity;

    EmailCodeRequestHandler(FindPwdFromEmailActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {

        // 发送验证码成功
        if (0 == msg.what) {
            AppUtils.showToast(activity.context, "验证码已经发送，请注意查收邮件");

            activity.sendEnabled = false;

            CodeBean codeBean = (CodeBean) msg.obj;
            activity.expectedCode = codeBean.getVermode();

            new EmailCodeSentThread(this).start();
        }
        // 发送验证码失败
        if (1 == msg.what) {
            // For codes 1 to 3, msg.obj must be a String. EmailCodeRequestThread places one there
            // for codes 1 and 2.
            String erroMsg = (String) msg.obj;
            AppUtils.showToast(activity.context, erroMsg);
        }

        // 发送验证码失败 网络异常
        if (2 == msg.what) {
            String erroMsg = (String) msg.obj;
            AppUtils.showToast(activity.context, erroMsg);
        }

        // 发送验证码失败 连接超时
        if (3 == msg.what) {
            String erroMsg = (String) msg.obj;
            AppUtils.showToast(activity.context, erroMsg);
        }
    }
}
