/*
 * Runs when the delete dialog is confirmed. For a non-null Transfer it calls makeOrderVisible with
 * the order id and the current user's id, reaching the adapter through the owning click listener.
 */
package com.nordafen.adapter;

import com.nordafen.bean.Transfer;
import com.nordafen.view.OnConfirmListener;

class TransferVisibleConfirmListener implements OnConfirmListener {
			final TransferVisibleClickListener owner;
			private final Transfer transfer;
			TransferVisibleConfirmListener(TransferVisibleClickListener owner, Transfer transfer){
				this.owner = owner;
				this.transfer = transfer;
			}

			@Override
			public void onConfirm() {
				if (transfer != null) {
					owner.adapter.makeOrderVisible(transfer.getOrderId(),owner.adapter.appContext.getCurrentUser().getUserId());
				}
			}
		}
