/*
 * Opens FahuoActivity for the loaded order. The bundle carries the order id, transfer id, pid,
 * deal amount as price, and the buyer as receiverId.
 */
package com.nordafen;

import android.os.Bundle;
import android.view.View;

import com.nordafen.util.AppUtils;

class ShipGoodsClickListener implements View.OnClickListener {

	final DingdanDetailActivity activity;

	ShipGoodsClickListener(DingdanDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		// orderDetail is read without a check, so the order detail must have loaded before this
		// click.
		Bundle bundle = new Bundle();
		bundle.putString("orderId", activity.orderId);
		bundle.putString("transferId",
				activity.orderDetail.getTransferId());
		bundle.putString("receiverId", activity.orderDetail.getBuyer());
		bundle.putString("pid", activity.orderDetail.getPid());
		bundle.putString("price", activity.orderDetail.getDealAmount());
		// Fixed status "4" marks the order-detail path. ShipGoodsFromDiscussClickListener opens
		// the same screen with "10".
		bundle.putString("orderStatus", "4");
		AppUtils.startActivityWithBundle(activity.context, FahuoActivity.class,
				bundle);
	}

}
