/*
 * Runs once the user confirms the delete dialog. It asks the TransferOrderAdapter behind the click
 * listener to delete the captured order, and ignores a null Transfer.
 */
package com.nordafen.adapter;

import com.nordafen.bean.Transfer;
import com.nordafen.view.OnConfirmListener;

class DeleteConfirmListener implements OnConfirmListener {

	final DeleteOrderClickListener parent;
	private final Transfer transfer;

	DeleteConfirmListener(DeleteOrderClickListener parent, Transfer transfer) {
		this.parent = parent;
		this.transfer = transfer;
	}

	@Override
	public void onConfirm() {
		if (transfer != null) {
			parent.fragment.deleteOrder(transfer.getOrderId());
		}
	}

}
