/*
 * Offers deletion of a long-pressed show after confirmation, skipping position 1 and any item
 * whose id is blank. The raw position goes to ShowDeleteConfirmListener, which applies the same
 * minus-two offset into activity.shows.
 */
package com.nordafen;

import android.view.View;
import android.widget.AdapterView;

import com.nordafen.bean.MyShow;
import com.nordafen.util.StringUtils;
import com.nordafen.view.ConfirmDialog;
import com.nordafen.view.DialogListener;

/**
 * 秀列表项目长按事件
 */
class ShowItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final MyShowActivity activity;

	ShowItemLongClickListener(MyShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 列表头部不处理
		if (position == 1) {
			// Returning false lets the long press pass on; every other position returns true and
			// consumes it, even when a blank id means no dialog is shown.
			return false;
		}
		if (!StringUtils.isBlank(((MyShow) activity.shows.get(position - 2)).getId())) {
			final ConfirmDialog cd = ConfirmDialog.create(activity.context);
			cd.show(activity.context, "确定删除这条秀吗？");
			cd.setOnConfirmListener(new ShowDeleteConfirmListener(this, position));
			cd.setDialogListener((DialogListener) null);
		}
		return true;
	}

}
