/*
 * Confirm listener that finishes AddHeartWordsActivity.
 */
package com.nordafen;

import com.nordafen.view.OnConfirmListener;

class AddHeartWordsCloseListener implements OnConfirmListener {

	final AddHeartWordsActivity activity;
	
	AddHeartWordsCloseListener(AddHeartWordsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onConfirm() {
		activity.finish();
	}

}
