/*
 * Runs when the user confirms the cancel dialog. If a Transfer was captured, it reaches the owning
 * TransferOrderAdapter through the click listener and sets that order's status to "-2".
 */
package com.nordafen.adapter;

import com.nordafen.bean.Transfer;
import com.nordafen.view.OnConfirmListener;

class CancelConfirmListener implements OnConfirmListener {

	final CancelOrderClickListener parent;
	private final Transfer transfer;

	CancelConfirmListener(CancelOrderClickListener parent, Transfer transfer) {
		this.parent = parent;
		this.transfer = transfer;
	}

	@Override
	public void onConfirm() {
		if (transfer != null) {
			parent.fragment.setOrderStatus(transfer.getOrderId(), true, "-2");
		}
	}

}
