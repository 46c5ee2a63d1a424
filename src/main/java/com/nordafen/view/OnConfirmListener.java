/*
 * Callback run when the confirm button of a ConfirmDialog is pressed.
 */
package com.nordafen.view;

/**
 * ConfirmDialog的确定按钮回调
 */
public interface OnConfirmListener {

	void onConfirm();
}
