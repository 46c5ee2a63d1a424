/*
 * Starts ConformReceiverActivity with the tapped order's title, deal amount, order and transfer
 * ids, issuer and pid1. It does nothing when the view carries no Transfer.
 */
package com.nordafen.adapter;

import android.os.Bundle;
import android.view.View;

import com.nordafen.R;
import com.nordafen.ConformReceiverActivity;
import com.nordafen.bean.Transfer;
import com.nordafen.util.AppUtils;

class ConfirmReceiptClickListener implements View.OnClickListener {

    final TransferOrderAdapter fragment;

    ConfirmReceiptClickListener(TransferOrderAdapter fragment) {
        this.fragment = fragment;
    }

	@Override
	public void onClick(View v) {
		Transfer transfer = (Transfer)v.getTag(R.id.tag_transfer);
		if (transfer != null) {
	    	Bundle bundle = new Bundle();
	    	bundle.putString("title", transfer.getTitle());
	    	bundle.putString("price", transfer.getDealAmount());
	    	bundle.putString("orderId", transfer.getOrderId());
	    	bundle.putString("transferId", transfer.getId());
	    	// As in CommentClickListener, the receiverId extra is taken from the issuer, not the
	    	// buyer.
	    	bundle.putString("receiverId", transfer.getIssuer());
	    	bundle.putString("pid", transfer.getPid1());
	    	// orderStatus is always the fixed string "6", the code that OrderAdapter labels 交易成功
	    	// (trade complete).
	    	bundle.putString("orderStatus", "6");
	    	AppUtils.startActivityWithBundle(fragment.context, ConformReceiverActivity.class, bundle);
		}
	}
}
