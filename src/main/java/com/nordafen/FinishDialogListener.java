/*
 * Closes AddDonateActivity when the user confirms the dialog this listener is attached to.
 */
package com.nordafen;

import com.nordafen.view.OnConfirmListener;

class FinishDialogListener implements OnConfirmListener {

	final AddDonateActivity activity;

	FinishDialogListener(AddDonateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		activity.finish();
	}

}
