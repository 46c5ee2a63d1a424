/*
 * Confirm listener that finishes AddTextStoreActivity, the same action as
 * AddTextStoreCloseListener.
 */
package com.nordafen;

import com.nordafen.view.OnConfirmListener;

class AddTextStoreDismissListener implements OnConfirmListener{

	final AddTextStoreActivity activity;
	
	AddTextStoreDismissListener(AddTextStoreActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onConfirm() {
		activity.finish();
	}
	
}
