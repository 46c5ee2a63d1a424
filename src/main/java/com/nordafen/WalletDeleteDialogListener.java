/*
 * Confirm listener created by WalletLongClickListener. On confirm it asks the owner's activity to
 * delete walletId with type "3", which BillDeleteCallBack maps to secondItems, at the stored
 * index.
 */
package com.nordafen;

import com.nordafen.view.OnConfirmListener;

class WalletDeleteDialogListener implements OnConfirmListener {

	final WalletLongClickListener owner;
	private final String walletId;
	private final int position;

	WalletDeleteDialogListener(WalletLongClickListener paramWalletLongClickListener,
							   String paramString, int paramInt) {
		this.owner = paramWalletLongClickListener;
		this.walletId = paramString;
		this.position = paramInt;
	}

	@Override
	public void onConfirm() {
		this.owner.activity.deleteAccountItem(this.walletId, "3", this.position);
	}
}
