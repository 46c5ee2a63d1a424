/*
 * After the order detail has loaded, reports that the buyer paid for the transfer, addressed to
 * the order's issuer, with the activity's pid.
 */
package com.nordafen;

import android.view.View;

import com.nordafen.util.StringUtils;

class ExchangeClickListener implements View.OnClickListener {

	final DingdanDetailActivity activity;

	ExchangeClickListener(DingdanDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		if (activity.orderDetail != null) {
			// A blank pid is replaced by "0" and stored back on the activity, so later calls also
			// see "0".
			if (StringUtils.isBlank(activity.pid)) {
				activity.pid = "0";
			}
			activity.notifyBuyerPaid(activity.orderDetail.getTransferId(),
					activity.orderDetail.getIssuer(), activity.pid);
		}
	}

}
