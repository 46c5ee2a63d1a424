/*
 * Opens ConformReceiverActivity from the return discussion. The bundle is filled from the
 * activity's transferId and pid and from the loaded returnInfo's order id, amount, title and
 * buyer.
 */
package com.nordafen;

import android.os.Bundle;
import android.view.View;

import com.nordafen.util.AppUtils;

class ConfirmReturnClickListener implements View.OnClickListener {

	final DiscussReturnGoodsActivity activity;

	ConfirmReturnClickListener(DiscussReturnGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		Bundle bundle = new Bundle();
		bundle.putString("transferId", activity.transferId);
		bundle.putString("orderId", activity.returnInfo.getOrderId());
		bundle.putString("price", activity.returnInfo.getReturnAmount());
		bundle.putString("pid", activity.pid);
		bundle.putString("receiverId", activity.returnInfo.getBuyer());
		// The fixed status "12" marks this return entry. The order-detail path opens the same
		// screen with "6".
		bundle.putString("orderStatus", "12");
		bundle.putString("title", activity.returnInfo.getTitle());
		AppUtils.startActivityWithBundle(activity.context,
				ConformReceiverActivity.class, bundle);
	}

}
