/*
 * Closes the post-publishing activity once the user confirms the cancel prompt.
 */
package com.nordafen;

import com.nordafen.view.OnConfirmListener;

/** 
 *发布心情取消按钮的事件处理器
 *
 */
class SendShowCancelListener implements OnConfirmListener {

	final SendShowActivity activity;

	SendShowCancelListener(SendShowActivity sendShowActivity) {
		this.activity = sendShowActivity;
	}

	@Override
	public void onConfirm() {
		activity.finish();
	}

}
