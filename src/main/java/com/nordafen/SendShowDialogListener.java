/*
 * Closes the post-publishing activity once the user confirms the back-button prompt, in the same
 * way as SendShowCancelListener.
 */
package com.nordafen;

import com.nordafen.view.OnConfirmListener;

/** 
 * 发布心情的返回按钮对应的事件处理器
 *
 */
class SendShowDialogListener implements OnConfirmListener {

	final SendShowActivity activity;

	SendShowDialogListener(SendShowActivity sendShowActivity) {
		this.activity = sendShowActivity;
	}

	@Override
	public void onConfirm() {
		activity.finish();
	}

}
