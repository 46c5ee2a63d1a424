/*
 * Opens CommentOrderActivity for the tapped order, passing the order id, the issuer as receiverId
 * and the transfer id in a Bundle.
 */
package com.nordafen.adapter;

import android.os.Bundle;
import android.view.View;

import com.nordafen.CommentOrderActivity;
import com.nordafen.R;
import com.nordafen.bean.Transfer;
import com.nordafen.util.AppUtils;

class CommentClickListener implements View.OnClickListener {

    final TransferOrderAdapter fragment;

    CommentClickListener(TransferOrderAdapter fragment) {
        this.fragment = fragment;
    }

	@Override
	public void onClick(View v) {
		// The tag must hold a Transfer, because with a null tag the getter calls below throw a
		// NullPointerException.
		Transfer transfer = (Transfer)v.getTag(R.id.tag_evaluate);
    	Bundle bundle = new Bundle();
    	bundle.putString("orderId", transfer.getOrderId());
    	bundle.putString("receiverId", transfer.getIssuer());
    	bundle.putString("transferId", transfer.getId());
    	AppUtils.startActivityWithBundle(fragment.context, CommentOrderActivity.class, bundle);
	}
}
