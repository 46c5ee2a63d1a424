/*
 * Closes the donation edit screen when the user confirms cancelling the edit; nothing is saved
 * here.
 */
package com.nordafen;

import com.nordafen.view.OnConfirmListener;

/** 取消编辑监听器 */
class UpdateDonateCancelListener implements OnConfirmListener {

	final UpdateDonateActivity activity;

	UpdateDonateCancelListener(UpdateDonateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		activity.finish();
	}
}
