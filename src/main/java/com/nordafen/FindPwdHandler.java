/*
 * Receives the verification-code outcome on the handler's thread and reacts to it: on success it
 * stores the expected code, disables sending and starts CodeSentThread; the other codes show the
 * string in msg.obj as a toast.
 */
package com.nordafen;

import android.os.Handler;
import android.os.Message;

import com.nordafen.bean.CodeBean;
import com.nordafen.util.AppUtils;

/**
 * 忘记密码界面消息响应控制器
 */
class FindPwdHandler extends Handler {
	final FindPwdFromMobileActivity activity;
	
	 FindPwdHandler(FindPwdFromMobileActivity activity) {
		this.activity = activity;
	}
 

    @Override
    public void handleMessage(Message msg) {
        // 验证码发送成功
        if(msg.what == 0){
        	AppUtils.showToast(activity.context, "验证码已经发送，请注意查看短信!");
        	activity.sendEnabled = false;
        	// msg.obj is a CodeBean only for what 0, as CodeRequestThread sends it; the other
        	// codes carry a String.
        	CodeBean bean = (CodeBean) msg.obj;
        	activity.expectedCode = bean.getCheckCode();
        	new CodeSentThread(this).start();
        }
        if(msg.what == 1){
        	String info = (String) msg.obj;
        	AppUtils.showToast(activity.context, info);
        }
        if(msg.what == 2){
        	String info = (String) msg.obj;
        	AppUtils.showToast(activity.context, info);
        }
        // CodeRequestThread sends 0, 1 and 2; code 3 is handled like 1 and 2 for any other sender.
        if(msg.what == 3){
        	String info = (String) msg.obj;
        	AppUtils.showToast(activity.context, info);
        }
    }	
}
