/*
 * Asks for confirmation before deleting a long-pressed entry, passing the raw list position to
 * StoreDeleteConfirmListener. Returning true consumes the press even if the dialog is dismissed
 * without confirming.
 */
package com.nordafen;

import android.view.View;
import android.widget.AdapterView;

import com.nordafen.view.ConfirmDialog;
import com.nordafen.view.DialogListener;

/**
 * 收藏列表长按删除事件
 */
class StoreItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final MyStoreActivity activity;

	StoreItemLongClickListener(MyStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
			long id) {
		final ConfirmDialog cd = ConfirmDialog.create(activity.context);
		cd.show(activity.context, "确定删除该收藏吗？");
		cd.setOnConfirmListener(new StoreDeleteConfirmListener(this, position));
		cd.setDialogListener((DialogListener) null);
		return true;
	}
}
