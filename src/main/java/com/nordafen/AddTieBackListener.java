/*
 * Confirm listener that finishes AddTieActivity.
 */
package com.nordafen;

import com.nordafen.view.OnConfirmListener;

class AddTieBackListener implements OnConfirmListener {

	final AddTieActivity activity;
	
	AddTieBackListener(AddTieActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		activity.finish();
	}

}
