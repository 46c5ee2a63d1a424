/*
 * Handles a ConfirmDialog's button and list clicks: it dismisses the dialog first, then calls the
 * confirm, cancel or item listener chosen by which, skipping any that is null.
 */
package com.nordafen.view;

import android.content.DialogInterface;

/**
 * ConfirmDialog的按钮与列表项点击，转给对话框当前的监听
 */
class ConfirmDialogClickListener implements DialogInterface.OnClickListener {

	final ConfirmDialog confirmDialog;

	ConfirmDialogClickListener(ConfirmDialog confirmDialog) {
		this.confirmDialog = confirmDialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// The listeners are read at click time, so they may be set after show.
		if (which == DialogInterface.BUTTON_POSITIVE) {
			if (confirmDialog.confirmListener != null) {
				confirmDialog.confirmListener.onConfirm();
			}
		} else if (which == DialogInterface.BUTTON_NEGATIVE) {
			if (confirmDialog.dialogListener != null) {
				confirmDialog.dialogListener.onCancel();
			}
		} else if (confirmDialog.itemChoiceListener != null) {
			confirmDialog.itemChoiceListener.onItemChoice(which);
		}
	}
}
