/*
 * Asks for confirmation before deleting a long-pressed picture and hands its position to
 * UpdateDonateDeleteConfirmListener.
 */
package com.nordafen;

import android.view.View;
import android.widget.AdapterView;

import com.nordafen.view.ConfirmDialog;

/** 图片长按事件 */
class UpdateDonateItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final UpdateDonateActivity activity;

	UpdateDonateItemLongClickListener(UpdateDonateActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// Only positions that hold a picture open the dialog, e.g. positions 0 to 2 when there are
		// 3 pictures; a later grid cell is consumed with no action.
		if (position <= (activity.picPaths.size() - 1)) {
			ConfirmDialog dialog = ConfirmDialog.create(activity.context);
			dialog.show(activity.context, "确定要删除该图片吗?");
			dialog.setOnConfirmListener(new UpdateDonateDeleteConfirmListener(this,position));
			dialog.setDialogListener(null);
		}
		// Always true, so a long press never also counts as a tap.
		return true;
	}
}
