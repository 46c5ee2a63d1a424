/*
 * Runs the bill deletion once the user confirms the dialog opened by BillItemLongClickListener. It
 * passes the captured bill id, the flag "1" and the firstItems index to deleteAccountItem.
 */
package com.nordafen;

import com.nordafen.view.OnConfirmListener;

class BillDeleteConfirmListener implements OnConfirmListener {
    private final String billId;
    private final int position;
    final BillItemLongClickListener owner;

    BillDeleteConfirmListener(BillItemLongClickListener owner, String billId, int position) {
        this.owner = owner;
        this.billId = billId;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        owner.activity.deleteAccountItem(billId, "1", position);
    }
}
