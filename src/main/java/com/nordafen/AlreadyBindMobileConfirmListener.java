/*
 * When the dialog is confirmed, passes an empty string to the activity's mobile update.
 */
package com.nordafen;

import com.nordafen.view.OnConfirmListener;

class AlreadyBindMobileConfirmListener implements OnConfirmListener {

	AlreadyBindMobileConfirmListener(AlreadyBindMobileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		activity.updateMobile("");
	}
	
	final AlreadyBindMobileActivity activity;

}
