/*
 * After the call dialog is confirmed, dials the loaded order detail's mobile number through
 * AppUtils.callPhone.
 */
package com.nordafen;

import com.nordafen.util.AppUtils;
import com.nordafen.view.OnConfirmListener;

class MobileCallConfirmListener implements OnConfirmListener {

	final MobileCallClickListener parentListener;

	MobileCallConfirmListener(MobileCallClickListener parentListener) {
		this.parentListener = parentListener;
	}

	@Override
	public void onConfirm() {
		// orderDetail is not null-checked, so the order detail must have loaded before the dialog
		// was opened.
		AppUtils.callPhone(parentListener.activity.context,
				parentListener.activity.orderDetail
						.getMobile());
	}

}
