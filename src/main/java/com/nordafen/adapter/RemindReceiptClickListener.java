/*
 * Reads the Transfer under R.id.tag_tel and calls TransferOrderAdapter.saveBidPrice with its
 * transfer id, issuer and pid. Without a tag it does nothing.
 */
package com.nordafen.adapter;

import android.view.View;

import com.nordafen.R;
import com.nordafen.bean.Transfer;
import com.nordafen.util.StringUtils;

class RemindReceiptClickListener implements View.OnClickListener {

    final TransferOrderAdapter fragment;

    RemindReceiptClickListener(TransferOrderAdapter fragment) {
        this.fragment = fragment;
    }

	@Override
	public void onClick(View v) {
		Transfer transfer = (Transfer)v.getTag(R.id.tag_tel);
		if (transfer != null) {
			String pid = transfer.getPid1();
			// A blank pid1 becomes "0" before the call.
			if (StringUtils.isBlank(pid)) pid = "0";
	    	fragment.saveBidPrice(transfer.getId(), transfer.getIssuer(), pid);
		}
	}
}
