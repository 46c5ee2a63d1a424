/*
 * Opens a confirmation dialog on click and attaches ShareDialogCallback, so confirming dials the
 * site phone number stored in userCount; no dialog listener is set.
 */
package com.nordafen;

import android.view.View;

import com.nordafen.view.ConfirmDialog;
import com.nordafen.view.DialogListener;

/**
 * 点击弹出确认对话框的事件监听器
 */
class ShareClickListener implements View.OnClickListener {
	final HeartDonateActivity activity;

	ShareClickListener(HeartDonateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ConfirmDialog dialog = ConfirmDialog.create(activity.context);
        dialog.show(activity.context, "", "", "");
        dialog.setOnConfirmListener(new ShareDialogCallback(this));
        dialog.setDialogListener((DialogListener) null);
	}
}
