/*
 * Opens ReturnGoodsActivity with the whole orderDetail object, stored as a Serializable under
 * "orderDetail", plus the activity's order id.
 */
package com.nordafen;

import android.os.Bundle;
import android.view.View;

import com.nordafen.util.AppUtils;

class ReturnGoodsClickListener implements View.OnClickListener {

	final DingdanDetailActivity activity;

	ReturnGoodsClickListener(DingdanDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		Bundle bundle = new Bundle();
		// orderDetail is passed as it is, so it is null if the order detail has not loaded yet.
		bundle.putSerializable("orderDetail", activity.orderDetail);
		bundle.putString("orderId", activity.orderId);
		AppUtils.startActivityWithBundle(activity.context,
				ReturnGoodsActivity.class, bundle);
	}
}
