/*
 * On confirm, calls bindAlipay with the current user id, three empty strings and the wallet's
 * Alipay id.
 */
package com.nordafen;

import com.nordafen.view.OnConfirmListener;

class AlipayInfoCloseListener implements OnConfirmListener {

	final AlipayInfoActivity activity;
	
	AlipayInfoCloseListener(AlipayInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onConfirm() {
		activity.bindAlipay(activity.app.getCurrentUser().getUserId(), "", "", "", activity.wallet.getAlipayId());
	}

}
