/*
 * Fetches a verification code on a background thread and reports the outcome to a Handler: what 0
 * carries the CodeBean, what 1 the server's message and what 2 an IO failure.
 */
package com.nordafen;

import android.os.Handler;
import android.os.Message;

import com.nordafen.bean.CodeBean;

import java.io.IOException;

/**
 * 手机找回密码请求验证码线程
 */
class CodeRequestThread extends Thread {
	final FindPwdFromMobileActivity activity;
	
	private final String url;
	private final Handler handler;

	CodeRequestThread(FindPwdFromMobileActivity activity, String url, Handler handler) {
		this.activity = activity;
		
		this.url = url;
		this.handler = handler;
	}

	@Override
	public void run() {
		// One message is built here and sent at the end, so the handler sees the outcome on its
		// own thread whichever branch was taken.
		Message msg = new Message();
		try {
			CodeBean bean = AppContext.requestCheckCode(url);
			if (bean.isResult()) {
				msg.what = 0;
				msg.obj = bean;
			} else {
				msg.what = 1;
				msg.obj = bean.getMessage();
			}
		} catch (IOException e) {
			e.printStackTrace();
			msg.what = 2;
			msg.obj = "";
		}
		handler.sendMessage(msg);
	}

}
