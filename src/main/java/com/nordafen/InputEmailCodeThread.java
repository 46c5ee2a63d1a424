/*
 * Requests a verification email off the main thread and reports back to the given handler with one
 * Message. It sends what 0 with the CodeBean on success, what 1 with the server message when the
 * result is false, and what 2 with an empty string on an IOException.
 */
package com.nordafen;

import android.os.Handler;
import android.os.Message;

import com.nordafen.bean.CodeBean;

import java.io.IOException;

class InputEmailCodeThread extends Thread {

    InputEmailCodeThread(InputEmailCheckcodeActivity activity, String url, Handler handler) {
        this.activity = activity;
        this.url = url;
        this.handler = handler;
    }

    @Override
    public void run() {
        Message message = new Message();
        try {
            CodeBean body = AppContext.sendVerifyCodeToEmail(url);
            if (body.isResult()) {
                message.what = 0;
                message.obj = body;
            } else {
                message.what = 1;
                message.obj = body.getMessage();
            }
        } catch (IOException e) {
            e.printStackTrace();
            message.what = 2;
            message.obj = "";
        }
        // Reached after each handled outcome, but an unchecked exception from the request skips it
        // and the handler receives nothing.
        handler.sendMessage(message);

    }

    final InputEmailCheckcodeActivity activity;
    private final String url;
    private final Handler handler;
}
