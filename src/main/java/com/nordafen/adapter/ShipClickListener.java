/*
 * Opens the shipping screen from the type 4 link, passing the order and transfer ids from the row
 * and the buyer as the receiver.
 */
package com.nordafen.adapter;

import android.os.Bundle;
import android.view.View;

import com.nordafen.FahuoActivity;
import com.nordafen.R;
import com.nordafen.bean.Info;
import com.nordafen.util.AppUtils;

class ShipClickListener implements View.OnClickListener {
	final ChatAdapter owner;

	ShipClickListener(ChatAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// Reads the tag_info_object_center key, which getView sets together with this listener.
		Info info = (Info) v.getTag(R.id.tag_info_object_center);

		Bundle bundle = new Bundle();
		bundle.putString("orderId", info.getOrderId());
		bundle.putString("transferId", info.getTransferId());
		bundle.putString("receiverId", owner.infoList.getBuyer());
		bundle.putString("pid", info.getPid());
		bundle.putString("price", owner.infoList.getDealAmount());
		// The order status sent is the fixed string "4"; the price comes from the deal amount, not
		// from the row.
		bundle.putString("orderStatus", "4");
		AppUtils.startActivityWithBundle(owner.context, FahuoActivity.class,
				bundle);
	}
}
