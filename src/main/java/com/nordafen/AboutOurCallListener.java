/*
 * Confirm handler that dials a fixed phone number through AppUtils.callPhone, using the owning
 * about screen's context.
 */
package com.nordafen;

import com.nordafen.util.AppUtils;
import com.nordafen.view.OnConfirmListener;

class AboutOurCallListener implements OnConfirmListener {

	final AboutOurActivity activity;

	AboutOurCallListener(AboutOurActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onConfirm() {
		AppUtils.callPhone(activity.context, "010-55550100");
	}
}
