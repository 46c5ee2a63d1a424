/*
 * After the call dialog is confirmed, dials the loaded order detail's tel number through
 * AppUtils.callPhone.
 */
package com.nordafen;

import com.nordafen.util.AppUtils;
import com.nordafen.view.OnConfirmListener;

class TelCallConfirmListener implements OnConfirmListener {

	final TelCallClickListener parentListener;

	TelCallConfirmListener(TelCallClickListener parentListener) {
		this.parentListener = parentListener;
	}

	@Override
	public void onConfirm() {
		// orderDetail is not checked here, so it must have loaded before the dialog opened.
		AppUtils.callPhone(parentListener.activity.context,
				parentListener.activity.orderDetail
						.getTel());
	}

}
