/*
 * Opens FahuoActivity from the return discussion. It passes the seller as receiverId, the
 * activity's transferId and pid, returnInfo's order id and status "10".
 */
package com.nordafen;

import android.os.Bundle;
import android.view.View;

import com.nordafen.bean.ReturnMessage;
import com.nordafen.util.AppUtils;

class ShipGoodsFromDiscussClickListener implements View.OnClickListener {

	final DiscussReturnGoodsActivity activity;

	ShipGoodsFromDiscussClickListener(DiscussReturnGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		Bundle bundle = new Bundle();
		bundle.putString("transferId", activity.transferId);
		bundle.putString("receiverId", activity.returnInfo.getSeller());
		// The price is taken from the first message in the list whatever its sender, unlike
		// AgreeReturnClickListener, which keeps only the buyer's messages. The list must not be
		// empty.
		bundle.putString("price",
				((ReturnMessage) activity.messages.get(0)).getPrice());
		bundle.putString("pid", activity.pid);
		bundle.putString("orderId", activity.returnInfo.getOrderId());
		bundle.putString("orderStatus", "10");
		AppUtils.startActivityWithBundle(activity.context, FahuoActivity.class,
				bundle);
	}

}
