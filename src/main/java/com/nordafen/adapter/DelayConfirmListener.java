/*
 * Runs after the user confirms a delay: if a Transfer was given, it asks the outer
 * TransferOrderAdapter to post the delay request for that order id.
 */
package com.nordafen.adapter;

import com.nordafen.bean.Transfer;
import com.nordafen.view.OnConfirmListener;

class DelayConfirmListener implements OnConfirmListener {

	final DelayClickListener adapter;
	private final Transfer transfer;

	DelayConfirmListener(DelayClickListener adapter, Transfer transfer) {
		this.adapter = adapter;
		this.transfer = transfer;
	}

	@Override
	public void onConfirm() {
		if (transfer != null) {
			adapter.adapter.delayReceiveGoods(transfer.getOrderId());
		}
	}

}
