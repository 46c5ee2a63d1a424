/*
 * Confirm handler for DelayClickListener's dialog. It calls delayReceive on the order-detail
 * activity with that activity's current order id.
 */
package com.nordafen;

import com.nordafen.view.OnConfirmListener;

class DelayConfirmListener implements OnConfirmListener {

	final DelayClickListener parentListener;

	DelayConfirmListener(DelayClickListener parentListener) {
		this.parentListener = parentListener;
	}

	@Override
	public void onConfirm() {
		parentListener.activity
				.delayReceive(parentListener.activity.orderId);
	}

}
