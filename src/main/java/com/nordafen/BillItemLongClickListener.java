/*
 * Opens a delete confirmation when a bill row is long-pressed. The row is resolved to a BillBean
 * in the activity's firstItems, and its id and index are handed to a BillDeleteConfirmListener.
 */
package com.nordafen;

import android.view.View;
import android.widget.AdapterView;

import com.nordafen.bean.BillBean;
import com.nordafen.view.ConfirmDialog;
import com.nordafen.view.DialogListener;

class BillItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final BillListActivity activity;

    BillItemLongClickListener(BillListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position is one ahead of the firstItems index, so position 1 maps to index 0.
        // Anything outside the list returns false, leaving the long press unconsumed.
        if (position - 1 < 0 || position - 1 >= activity.firstItems.size()) {
            return false;
        }
        BillBean bill = (BillBean) activity.firstItems.get(position - 1);
        String y_Id = bill.getId();
        ConfirmDialog dialog = ConfirmDialog.create(activity.context);
        dialog.show(activity.context, "确定要删除该记录吗？", "取消", "确定");
        // The index handed on is already shifted by one, so deleteAccountItem receives the
        // firstItems index, not the list position.
        dialog.setOnConfirmListener(new BillDeleteConfirmListener(this, y_Id, position - 1));
        dialog.setDialogListener((DialogListener) null);
        return true;
    }
}
