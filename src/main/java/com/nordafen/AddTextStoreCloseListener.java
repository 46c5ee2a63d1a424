/*
 * Confirm listener that finishes AddTextStoreActivity.
 */
package com.nordafen;

import com.nordafen.view.OnConfirmListener;

class AddTextStoreCloseListener implements OnConfirmListener {

	final AddTextStoreActivity activity;
	
	AddTextStoreCloseListener(AddTextStoreActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onConfirm() {
		activity.finish();
	}

}
