/*
 * Asks for confirmation before deleting a long-pressed schedule; the id and position are read now
 * and handed to RemindDeleteConfirmListener, which calls deleteSchedule on confirm.
 */
package com.nordafen;

import android.view.View;
import android.widget.AdapterView;

import com.nordafen.bean.Schedule;
import com.nordafen.view.ConfirmDialog;
import com.nordafen.view.DialogListener;

/**
 * 日程项目长按删除事件
 */
class RemindItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final MyRemindActivity activity;

	RemindItemLongClickListener(MyRemindActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
			long id) {
		final String scheduleId = ((Schedule) activity.schedules.get(position)).getScheduleId();
		final ConfirmDialog cd = ConfirmDialog.create(activity.context);
		cd.show(activity.context, "您确定要删除吗?");
		cd.setOnConfirmListener(new RemindDeleteConfirmListener(this,
				scheduleId, position));
		cd.setDialogListener((DialogListener) null);
		// Returning true consumes the long press, so the item click listener does not also fire
		// for it.
		return true;
	}

}
