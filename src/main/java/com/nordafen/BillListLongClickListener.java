/*
 * Long-press handler for the rows backed by thirdItems. It turns the row position into an index
 * and returns false for positions outside the list. Otherwise it shows a delete confirmation whose
 * BillDeleteDialogListener carries the record id and index.
 */
package com.nordafen;

import android.view.View;
import android.widget.AdapterView;

import com.nordafen.bean.ReturnMoney;
import com.nordafen.view.ConfirmDialog;

class BillListLongClickListener implements
		AdapterView.OnItemLongClickListener {

	final BillListActivity activity;

	BillListLongClickListener(BillListActivity paramBillListActivity) {
		this.activity = paramBillListActivity;
	}

	public boolean onItemLongClick(AdapterView<?> paramAdapterView, View paramView,
								   int paramInt, long paramLong) {
		// Position 1 becomes index 0. A false return leaves the long press unconsumed.
		int i = paramInt - 1;
		if (i < 0 || i >= this.activity.thirdItems.size()) {
			return false;
		}
		String str = ((ReturnMoney) this.activity.thirdItems.get(i)).getId();
		ConfirmDialog localConfirmDialog = ConfirmDialog.create(this.activity.context);
		localConfirmDialog.show(this.activity.context, "确定要删除该记录吗？", "取消",
				"确定");
		localConfirmDialog.setOnConfirmListener(new BillDeleteDialogListener(this, str, i));
		localConfirmDialog.setDialogListener(null);
		return true;
	}
}
