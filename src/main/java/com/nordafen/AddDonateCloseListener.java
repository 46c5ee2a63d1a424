/*
 * Confirm listener that finishes AddDonateActivity.
 */
package com.nordafen;

import com.nordafen.view.OnConfirmListener;

class AddDonateCloseListener implements OnConfirmListener {

	final AddDonateActivity activity;
	
	AddDonateCloseListener(AddDonateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onConfirm() {
		activity.finish();
	}

}
