/*
 * Single-method callback that receives the index of the chosen dialog item.
 */
package com.nordafen.view;

/**
 * ConfirmDialog的列表项选择回调
 */
public interface OnItemChoiceListener {

	void onItemChoice(int which);
}
