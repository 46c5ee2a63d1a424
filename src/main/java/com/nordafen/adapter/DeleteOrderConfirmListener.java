/*
 * Once the user confirms, deletes the order by passing the stored Transfer's order id to the
 * OrderAdapter, reached through the click listener.
 */
package com.nordafen.adapter;

import com.nordafen.bean.Transfer;
import com.nordafen.view.OnConfirmListener;

class DeleteOrderConfirmListener implements OnConfirmListener {
    
	final DeleteOrderClickListener2 parent;
	private final Transfer transfer;
	
	DeleteOrderConfirmListener(DeleteOrderClickListener2 clickListener,Transfer transfer)
	{
		super();
		this.parent=clickListener;
		this.transfer=transfer;
	}

	@Override
	public void onConfirm() {
		parent.parent.deleteOrder(transfer.getOrderId());
	}

}
