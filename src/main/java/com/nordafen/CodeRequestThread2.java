/*
 * Requests a verification code for a phone number off the UI thread and reports the outcome to a
 * Handler as a Message. In that Message, what 0 carries the CodeBean, 1 carries the server message
 * and 2 marks an I/O failure.
 */
package com.nordafen;

import android.os.Handler;
import android.os.Message;

import com.nordafen.bean.CodeBean;

import java.io.IOException;

class CodeRequestThread2 extends Thread {
	final RegisterActivity activity;
	private final String phone;
	private final Handler handler;

	CodeRequestThread2(RegisterActivity activity, String phone, Handler handler) {
		super();
		this.activity = activity;
		this.phone = phone;
		this.handler = handler;
	}

	@Override
	public void run() {
		// 申请验证码
		Message msg = new Message();
		try {
			// This is a blocking network call, and running it here keeps it off the main thread.
			CodeBean codeAdd = AppContext.requestCheckCode(phone);
			if (codeAdd.isResult()) {
				msg.what = 0;
				msg.obj = codeAdd;
			} else {
				msg.what = 1;
				msg.obj = codeAdd.getMessage();
			}
		} catch (IOException e) {
			e.printStackTrace();
			msg.what = 2;
			msg.obj = "";
		}
		handler.sendMessage(msg);
	}
}
