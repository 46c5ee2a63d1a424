/*
 * Confirm listener created by BillListLongClickListener. On confirm it asks the owner's activity
 * to delete billId with type "2", which BillDeleteCallBack maps to thirdItems, at the stored
 * index.
 */
package com.nordafen;

import com.nordafen.view.OnConfirmListener;

class BillDeleteDialogListener implements OnConfirmListener {

	final BillListLongClickListener owner;
	private final String billId;
	private final int position;

	BillDeleteDialogListener(BillListLongClickListener paramBillListLongClickListener,
							 String paramString, int paramInt) {
		this.owner = paramBillListLongClickListener;
		this.billId = paramString;
		this.position = paramInt;
	}

	@Override
	public void onConfirm() {
		this.owner.activity.deleteAccountItem(this.billId, "2", this.position);
	}
}
