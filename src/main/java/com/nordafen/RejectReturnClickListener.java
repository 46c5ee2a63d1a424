/*
 * Shows a confirmation dialog. On confirm, RejectReturnConfirmListener calls notifySellerAgreed on
 * the discussion activity with the transfer id, the buyer and an empty string.
 */
package com.nordafen;

import android.view.View;

import com.nordafen.view.ConfirmDialog;
import com.nordafen.view.DialogListener;

class RejectReturnClickListener implements View.OnClickListener {

	final DiscussReturnGoodsActivity activity;

	RejectReturnClickListener(DiscussReturnGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		ConfirmDialog confirmDialog = ConfirmDialog.create(activity.context);
		confirmDialog.show(activity.context, "确定提醒买家发货吗？",
				"取消", "确定");
		// The confirm handler reaches the activity through this listener's activity field.
		confirmDialog.setOnConfirmListener(new RejectReturnConfirmListener(this));
		confirmDialog.setDialogListener((DialogListener) null);
	}

}
