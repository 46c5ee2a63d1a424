/*
 * On a long press, shifts the index past the header, checks bounds and shows a confirm dialog with
 * a fixed prompt. Confirming hands the item and its index to MyCharityDeleteConfirmListener.
 */
package com.nordafen;

import android.view.View;
import android.widget.AdapterView;

import com.nordafen.bean.CommonBean;
import com.nordafen.view.ConfirmDialog;
import com.nordafen.view.DialogListener;

class MyCharityItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final MyCharityActivity activity;

	MyCharityItemLongClickListener(MyCharityActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int pos,
			long id) {
		// position 0 is the list header
		int position = pos - 1;
		// Example: pressing the header gives position -1, so the method returns false and leaves
		// the press unconsumed; any in-range item returns true.
		if (position < 0 || position >= activity.activities.size()) {
			return false;
		}
		CommonBean bean = (CommonBean) activity.activities.get(position);
		ConfirmDialog dialog = ConfirmDialog
				.create(activity.context);
		dialog.show(activity.context, "\u786e\u5b9a\u8981\u5220\u9664\u5417", "", "");
		dialog.setOnConfirmListener(new MyCharityDeleteConfirmListener(this, bean, position));
		// Only the confirm action is wired; no dialog listener is set.
		dialog.setDialogListener((DialogListener) null);
		return true;
	}

}
