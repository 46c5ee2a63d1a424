/*
 * Runs the check-code request on its own thread and reports the outcome to the given Handler as
 * one Message. It sends what 0 with the CodeBean, what 1 with the server's message, or what 2 with
 * a network-error text after an IOException.
 */
package com.nordafen;

import android.os.Handler;
import android.os.Message;

import com.nordafen.bean.CodeBean;

import java.io.IOException;

class CheckCodeRequestThread extends Thread {
    final InputCheckCodeActivity activity;
    private final String code;
    private final Handler handler;

    CheckCodeRequestThread(InputCheckCodeActivity inputCheckCodeActivity,
                           String userName, Handler handler) {
        activity = inputCheckCodeActivity;
        // The userName argument is stored here and is what requestCheckCode later receives.
        code = userName;
        this.handler = handler;
    }

    @Override
    public void run() {
        Message msg = new Message();
        try {
            CodeBean codeBean = AppContext.requestCheckCode(code);
            if (codeBean.isResult()) {
                msg.what = 0;
                msg.obj = codeBean;
            } else {
                msg.what = 1;
                msg.obj = codeBean.getMessage();
            }

        } catch (IOException e) {
            e.printStackTrace();
            msg.what = 2;
            msg.obj = "访问网络出错,请重新尝试!";
        }
        handler.sendMessage(msg);
    }
}
