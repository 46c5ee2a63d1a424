/*
 * Handles a tap on a cancel-order button. It reads the Transfer stored on the view, shows a dialog
 * asking whether to cancel, and leaves the actual status change to a CancelConfirmListener that
 * acts only if the user confirms.
 */
package com.nordafen.adapter;

import android.view.View;

import com.nordafen.R;
import com.nordafen.bean.Transfer;
import com.nordafen.view.ConfirmDialog;

class CancelOrderClickListener implements View.OnClickListener {

    final TransferOrderAdapter fragment;

    CancelOrderClickListener(TransferOrderAdapter fragment) {
        this.fragment = fragment;
    }

	@Override
	public void onClick(View v) {
		// This is null when the view has no tag under this key; CancelConfirmListener then does
		// nothing.
		Transfer transfer = (Transfer)v.getTag(R.id.tag_cancel_order);
		ConfirmDialog dialog = ConfirmDialog.create(fragment.context);
		dialog.show(fragment.context, "确定取消吗？", "取消", "确定");
		dialog.setOnConfirmListener(new CancelConfirmListener(this, transfer));
		dialog.setDialogListener(null);
	}
}
