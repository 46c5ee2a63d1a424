/*
 * Handles the pay-reminder button. It reads the Transfer under key 2131427377, which OrderAdapter
 * sets on that button, and calls notifyPaid with the transfer id, buyer and pid1.
 */
package com.nordafen.adapter;

import android.view.View;

import com.nordafen.bean.Transfer;
import com.nordafen.util.StringUtils;

class PayNotifyClickListener implements View.OnClickListener {

    final OrderAdapter adapter;

    PayNotifyClickListener(OrderAdapter adapter) {
        this.adapter = adapter;
    }

	@Override
	public void onClick(View v) {
		Transfer transfer = (Transfer)v.getTag(2131427377);
		if (transfer != null) {
			String pid = transfer.getPid1();
			// A blank pid1 is sent as "0".
			if (StringUtils.isBlank(pid)) pid = "0";
			
			adapter.notifyPaid(transfer.getId(), transfer.getBuyer(), pid);
		}
	}
}
