package com.nordafen;

import com.nordafen.view.OnConfirmListener;

class AlipayInfoCloseListener implements OnConfirmListener {

	final AlipayInfoActivity activity;
	
	AlipayInfoCloseListener(AlipayInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClose() {
		activity.bindAlipay(activity.app.getUser().getUserId(), "", "", "", activity.wallet.getAlipayId());
	}

}
