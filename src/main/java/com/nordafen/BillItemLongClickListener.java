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
        BillBean bill = activity.firstItems.get(position - 1);
        String y_Id = bill.getId();
        ConfirmDialog dialog = ConfirmDialog.create(activity.context);
        dialog.show(activity.context, "", "", "");
        dialog.setOnConfirmListener(new BillDeleteConfirmListener(this, y_Id, position - 1));
        dialog.setOnCancelListener((DialogListener) null);
        return true;
    }
}
