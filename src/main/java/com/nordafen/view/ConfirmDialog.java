/*
 * Builds and shows a new AlertDialog on each show or showItems call, using the context passed to
 * that call rather than the one given to create. Every dialog gets a ConfirmDialogClickListener
 * that holds this object and reads its three listener fields at click time.
 */
package com.nordafen.view;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 确认对话框：标题、提示信息、取消与确定按钮，或一组选项
 */
public class ConfirmDialog {

	/**
	 * Package-visible so ConfirmDialogClickListener can read the listeners when a click comes.
	 */
	OnConfirmListener confirmListener;

	DialogListener dialogListener;

	OnItemChoiceListener itemChoiceListener;

	private ConfirmDialog() {
	}

	/**
	 * The context is not used; each call makes a new object.
	 */
	public static ConfirmDialog create(Context context) {
		return new ConfirmDialog();
	}

	/**
	 * 显示提示信息，带取消和确定按钮
	 */
	public void show(Context context, String message) {
		// Passes an empty title, so the dialog shows none.
		show(context, message, "取消", "确定", "");
	}

	/**
	 * 显示提示信息，只带一个确定按钮
	 */
	public void show(Context context, String message, String confirmText) {
		show(context, message, null, confirmText, "");
	}

	public void show(Context context, String message, String cancelText, String confirmText) {
		show(context, message, cancelText, confirmText, "");
	}

	/**
	 * cancelText为null时不显示取消按钮；按钮文字为空时用默认文字
	 */
	public void show(Context context, String message, String cancelText, String confirmText, String title) {
		ConfirmDialogClickListener clickListener = new ConfirmDialogClickListener(this);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		if (title != null && title.length() > 0) {
			builder.setTitle(title);
		}
		builder.setMessage(message);
		if (cancelText != null) {
			builder.setNegativeButton(cancelText.length() > 0 ? cancelText : "取消", clickListener);
		}
		builder.setPositiveButton(confirmText != null && confirmText.length() > 0 ? confirmText : "确定", clickListener);
		builder.show();
	}

	/**
	 * 显示一组选项，选中后回调OnItemChoiceListener
	 */
	public void showItems(Context context, String[] items) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// A list item click arrives with its index as which and goes to the item-choice listener.
		builder.setItems(items, new ConfirmDialogClickListener(this));
		builder.show();
	}

	public void setOnConfirmListener(OnConfirmListener listener) {
		confirmListener = listener;
	}

	public void setDialogListener(DialogListener listener) {
		dialogListener = listener;
	}

	public void setOnItemChoiceListener(OnItemChoiceListener listener) {
		itemChoiceListener = listener;
	}
}
