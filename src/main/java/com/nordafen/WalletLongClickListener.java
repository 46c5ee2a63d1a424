/*
 * Long-press handler for the rows backed by secondItems. It turns the row position into an index
 * and returns false for positions outside the list. Otherwise it shows a delete confirmation whose
 * WalletDeleteDialogListener carries the record id and index.
 */
package com.nordafen;

import android.view.View;
import android.widget.AdapterView;

import com.nordafen.bean.GetWallet;
import com.nordafen.view.ConfirmDialog;

class WalletLongClickListener implements AdapterView.OnItemLongClickListener {

	final BillListActivity activity;

	WalletLongClickListener(BillListActivity paramBillListActivity) {
		this.activity = paramBillListActivity;
	}

	public boolean onItemLongClick(AdapterView<?> paramAdapterView, View paramView,
								   int paramInt, long paramLong) {
		// Position 1 becomes index 0. A false return leaves the long press unconsumed.
		int i = paramInt - 1;
		if (i < 0 || i >= this.activity.secondItems.size()) {
			return false;
		}
		String str = ((GetWallet) this.activity.secondItems.get(i)).getId();
		ConfirmDialog localConfirmDialog = ConfirmDialog.create(this.activity.context);
		localConfirmDialog.show(this.activity.context, "确定要删除该记录吗？", "取消",
				"确定");
		localConfirmDialog.setOnConfirmListener(new WalletDeleteDialogListener(this, str, i));
		localConfirmDialog.setDialogListener(null);
		return true;
	}
}
