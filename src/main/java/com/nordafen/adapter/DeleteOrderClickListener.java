/*
 * Handles a tap on a delete-order button. It reads the Transfer under R.id.tag_transfer and shows
 * a dialog asking whether to delete; DeleteConfirmListener performs the deletion only on confirm.
 */
package com.nordafen.adapter;

import android.view.View;

import com.nordafen.R;
import com.nordafen.bean.Transfer;
import com.nordafen.view.ConfirmDialog;

class DeleteOrderClickListener implements View.OnClickListener {

    final TransferOrderAdapter fragment;

    DeleteOrderClickListener(TransferOrderAdapter fragment) {
        this.fragment = fragment;
    }

	@Override
	public void onClick(View v) {
		Transfer transfer = (Transfer)v.getTag(R.id.tag_transfer);
		ConfirmDialog dialog = ConfirmDialog.create(fragment.context);
		dialog.show(fragment.context, "确定删除吗？", "取消", "确定");
		dialog.setOnConfirmListener(new DeleteConfirmListener(this, transfer));
		dialog.setDialogListener(null);
	}
}
