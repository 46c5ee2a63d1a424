/*
 * Applies the verification-code outcomes posted to it, on RegisterActivity's thread.
 */
package com.nordafen;

import android.os.Handler;
import android.os.Message;

import com.nordafen.bean.CodeBean;
import com.nordafen.util.AppUtils;

class RegisterHandler extends Handler {

	final RegisterActivity activity;

	RegisterHandler(RegisterActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		// Code 0 means the code was sent: resending is blocked, the returned code is stored, and a
		// countdown thread is started with this handler. Codes 1 to 3 each toast the string
		// carried in obj.
		if (msg.what == 0) {
			AppUtils.showToast(activity.context, "验证码已经发送，请注意查看短信!");
			activity.canSendCode = false;
			CodeBean cb = (CodeBean) msg.obj;
			activity.verifyCode = cb.getCheckCode();

			new CountdownThread(this).start();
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
