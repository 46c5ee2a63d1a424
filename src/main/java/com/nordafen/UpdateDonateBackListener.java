/*
 * Closes the donation edit screen once the user confirms leaving; nothing is saved here.
 */
package com.nordafen;

import com.nordafen.view.OnConfirmListener;

/** 确认返回后关闭页面 */
class UpdateDonateBackListener implements OnConfirmListener {

	final UpdateDonateActivity activity;

	UpdateDonateBackListener(UpdateDonateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		activity.finish();
	}
}
