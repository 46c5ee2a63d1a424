/*
 * Requests an email verification code off the main thread and reports back through the given
 * Handler. It sends what 0 with the CodeBean on success, 1 with the server message on a refusal,
 * and 2 when the call throws IOException.
 */
package com.nordafen;

import android.os.Handler;
import android.os.Message;

import com.nordafen.bean.CodeBean;

import java.io.IOException;

/**
 * FindPwdFromEmailActivity 邮件验证码接口的网络请求线程
 */
class EmailCodeRequestThread extends Thread {

	final FindPwdFromEmailActivity activity;

	EmailCodeRequestThread(FindPwdFromEmailActivity activity, String email, Handler replyHandler)
	{
		this.activity = activity;
		this.email = email;
		this.replyHandler = replyHandler;
	}

	private final String email;
		private final Handler replyHandler;

		public void run() {

			// A single message is filled by whichever branch runs, so exactly one what value is
			// sent per request.
			Message msg = new Message();

			try {
	    			CodeBean codeBean = AppContext.sendVerifyCodeToEmail(email);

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
				msg.obj = "";
			}

			// 将结果发送给Handler
			replyHandler.sendMessage(msg);
		}
	}
