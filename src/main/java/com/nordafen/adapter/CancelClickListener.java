/*
 * Click handler whose only action is to dismiss the ChatAdapter's priceDialog.
 */
package com.nordafen.adapter;

import android.view.View;

/**
 * 关闭出价对话框（priceDialog）
 */
class CancelClickListener implements View.OnClickListener {
	final ChatAdapter owner;

	CancelClickListener(ChatAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.priceDialog.dismiss();
	}
}
