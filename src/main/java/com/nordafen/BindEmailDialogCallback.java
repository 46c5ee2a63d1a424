/*
 * After the user confirms the email-change dialog, opens InputEmailCheckcodeActivity with the
 * email passed in under the "email" key and closes the current activity.
 */
package com.nordafen;

import android.os.Bundle;

import com.nordafen.util.AppUtils;
import com.nordafen.view.OnConfirmListener;

/** 
 * 确认弹出框的回调
 */
class BindEmailDialogCallback implements OnConfirmListener {

	final SecondBindEmailActivity activity;
	private final String email;

	BindEmailDialogCallback(SecondBindEmailActivity secondBindEmailActivity, String email) {
		this.activity = secondBindEmailActivity;
		this.email = email;
	}

	@Override
	public void onConfirm() {
		// 确认更改邮箱事件；
		Bundle bundle = new Bundle();
		bundle.putString("email", email);
		AppUtils.startActivityWithBundle(activity.context, InputEmailCheckcodeActivity.class, bundle);
		// Finishing here means pressing back from the check-code screen does not return to this
		// one.
		activity.finish();
	}

}
