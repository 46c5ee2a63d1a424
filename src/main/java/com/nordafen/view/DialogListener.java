/*
 * Called by ConfirmDialogClickListener after the dialog has been dismissed.
 */
package com.nordafen.view;

/**
 * ConfirmDialog的取消按钮回调
 */
public interface DialogListener {

	void onCancel();
}
