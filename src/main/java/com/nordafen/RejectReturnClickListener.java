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
		ConfirmDialog confirmDialog = ConfirmDialog.getInstance(activity.context);
		confirmDialog.showDialog(activity.context, "",
				"", "");
		confirmDialog.setOnConfirmListener(new RejectReturnConfirmListener(this));
		confirmDialog.setDialogListener((DialogListener) null);
	}

}
