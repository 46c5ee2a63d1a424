/*
 * Opens the receipt confirmation screen from the type 5 link, filling its bundle from the deal
 * data and the tapped row's Info.
 */
package com.nordafen.adapter;

import android.os.Bundle;
import android.view.View;

import com.nordafen.ConformReceiverActivity;
import com.nordafen.R;
import com.nordafen.bean.Info;
import com.nordafen.util.AppUtils;

class ReceiveConfirmClickListener implements View.OnClickListener {
	final ChatAdapter owner;

	ReceiveConfirmClickListener(ChatAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Info info = (Info) v.getTag(R.id.tag_info_object_center_left);
		// Without an Info under tag_info_object_center_left, the click does nothing.
		if (info != null) {
			Bundle bundle = new Bundle();
			// Title and price come from the shared deal data, and the order, transfer and product
			// ids come from the row.
			bundle.putString("title", owner.infoList.getTitle());
			bundle.putString("price", owner.infoList.getDealAmount());
			bundle.putString("orderId", info.getOrderId());
			bundle.putString("transferId", info.getTransferId());
			// The deal's issuer is sent as the receiver, and the order status is the fixed string
			// "6".
			bundle.putString("receiverId", owner.infoList.getIssuer());
			bundle.putString("pid", info.getPid());
			bundle.putString("orderStatus", "6");
			AppUtils.startActivityWithBundle(owner.context,
					ConformReceiverActivity.class, bundle);
		}
	}
}
