/*
 * Opens the shipping screen for a tapped order, taking the Transfer from a keyed view tag.
 */
package com.nordafen.adapter;

import android.os.Bundle;
import android.view.View;

import com.nordafen.FahuoActivity;
import com.nordafen.R;
import com.nordafen.bean.Transfer;
import com.nordafen.util.AppUtils;

class ShipClickListener2 implements View.OnClickListener {

	final OrderAdapter parent;
	
	ShipClickListener2(OrderAdapter orderAdapter)
	{
		super();
		this.parent=orderAdapter;
	}

	@Override
	public void onClick(View v) {
		Transfer item=(Transfer) v.getTag(2131427378);
		Bundle b =new Bundle();
		b.putString("orderId", item.getOrderId());
		b.putString("transferId", item.getId());
		// The buyer is passed as receiverId and the deal amount as price.
		b.putString("receiverId", item.getBuyer());
		b.putString("pid", item.getPid1());
		b.putString("price",item.getDealAmount());
		// The order status is always sent as the string 4 here, whatever the Transfer's own status
		// is.
		b.putString("orderStatus", "4");
		AppUtils.startActivityWithBundle(parent.context, FahuoActivity.class, b);
	}

}
