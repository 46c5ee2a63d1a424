/*
 * Opens ConformReceiverActivity for the loaded order. It passes the order's title, deal amount,
 * transfer id and pid, the issuer as receiverId, and the activity's own order id.
 */
package com.nordafen;

import android.os.Bundle;
import android.view.View;

import com.nordafen.util.AppUtils;

class ConfirmReceiverClickListener implements View.OnClickListener {

	final DingdanDetailActivity activity;

	ConfirmReceiverClickListener(DingdanDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		// orderDetail is read without a null check, so this click must only happen after the order
		// detail has loaded.
		Bundle bundle = new Bundle();
		bundle.putString("title", activity.orderDetail.getTitle());
		bundle.putString("price", activity.orderDetail.getDealAmount());
		bundle.putString("transferId", activity.orderDetail.getTransferId());
		bundle.putString("receiverId", activity.orderDetail.getIssuer());
		bundle.putString("pid", activity.orderDetail.getPid());
		bundle.putString("orderId", activity.orderId);
		// The fixed status "6" marks this order-detail entry. ConfirmReturnClickListener opens the
		// same screen with "12".
		bundle.putString("orderStatus", "6");
		AppUtils.startActivityWithBundle(activity.context,
				ConformReceiverActivity.class, bundle);
	}

}
