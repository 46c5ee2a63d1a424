/*
 * Handles the receive-reminder button that OrderAdapter shows for status "4". It reads the
 * Transfer under R.id.remind_receive and calls notifyShipped with the transfer id, buyer and pid.
 */
package com.nordafen.adapter;

import android.view.View;

import com.nordafen.R;
import com.nordafen.bean.Transfer;
import com.nordafen.util.StringUtils;

class ShipNotifyClickListener implements View.OnClickListener {

    final OrderAdapter adapter;

    ShipNotifyClickListener(OrderAdapter adapter) {
        this.adapter = adapter;
    }

	@Override
	public void onClick(View v) {
		Transfer transfer = (Transfer)v.getTag(R.id.remind_receive);
		if (transfer != null) {
			String pid = transfer.getPid1();
			// A blank pid1 is replaced by "0", as in PayNotifyClickListener.
			if (StringUtils.isBlank(pid)) pid = "0";
			
			adapter.notifyShipped(transfer.getId(), transfer.getBuyer(), pid);
		}
	}
}
