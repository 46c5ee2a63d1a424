/*
 * Confirm listener that finishes AddTieActivity.
 */
package com.nordafen;

import com.nordafen.view.OnConfirmListener;

class AddTieCloseListener implements OnConfirmListener {

	final AddTieActivity activity;
	
	AddTieCloseListener(AddTieActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onConfirm() {
		activity.finish();
	}

}
