/*
 * Long-pressing a lost-info entry shows a delete confirmation with cancel and confirm buttons,
 * handing the entry and its index to LostInfoDeleteConfirm.
 */
package com.nordafen;

import android.view.View;
import android.widget.AdapterView;

import com.nordafen.bean.LostInfo;
import com.nordafen.view.ConfirmDialog;

class LostInfoLongClick implements AdapterView.OnItemLongClickListener {
	final MyLostInfoActivity activity;

	LostInfoLongClick(MyLostInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		// This converts the list position to a lostInfos index. Position 0 gives -1 and, like any
		// index past the end, returns false without showing a dialog.
		final int position = arg2 - 1;
		if (position < 0 || position >= activity.lostInfos.size()) {
			return false;
		}
		final LostInfo info = (LostInfo) activity.lostInfos.get(position);
		ConfirmDialog dialog = ConfirmDialog.create(activity.context);
		dialog.show(activity.context, "确定删除吗", "取消", "确定");
		dialog.setOnConfirmListener(new LostInfoDeleteConfirm(this, info,
				position));
		dialog.setDialogListener(null);
		return true;
	}
}
