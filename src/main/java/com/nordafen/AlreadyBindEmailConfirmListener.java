/*
 * When the dialog is confirmed, passes an empty string to the activity's email update.
 */
package com.nordafen;

import com.nordafen.view.OnConfirmListener;

class AlreadyBindEmailConfirmListener implements OnConfirmListener {

	AlreadyBindEmailConfirmListener(AlreadyBindEmailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		activity.updateEmail("");
	}
	
	final AlreadyBindEmailActivity activity;

}
