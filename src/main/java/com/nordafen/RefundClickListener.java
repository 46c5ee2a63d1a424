/*
 * After the order detail has loaded, reports that the goods shipped for the transfer, addressed to
 * the order's buyer, with the activity's pid.
 */
package com.nordafen;

import android.view.View;

import com.nordafen.util.StringUtils;

class RefundClickListener implements View.OnClickListener {
	
	final DingdanDetailActivity activity;

	RefundClickListener(DingdanDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		if (activity.orderDetail != null) {
			// A blank pid is stored back on the activity as an empty string, while
			// ExchangeClickListener stores "0" in the same case.
			if (StringUtils.isBlank(activity.pid)) {
				activity.pid = "";
			}
			activity.notifyBuyerShipped(activity.orderDetail.getTransferId(),
					activity.orderDetail.getBuyer(), activity.pid);
		}
	}

}
