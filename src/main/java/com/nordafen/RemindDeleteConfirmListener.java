/*
 * Runs after the user confirms a schedule delete, passing the schedule id and list position
 * captured at long-press time to MyRemindActivity.deleteSchedule.
 */
package com.nordafen;

import com.nordafen.view.OnConfirmListener;

/**
 * 确定删除日程安排
 */
class RemindDeleteConfirmListener implements OnConfirmListener {
	final RemindItemLongClickListener parent;
	private final String scheduleId;
	private final int position;

	RemindDeleteConfirmListener(RemindItemLongClickListener remindItemLongClickListener, String scheduleId, int position) {
		parent = remindItemLongClickListener;
		this.scheduleId = scheduleId;
		this.position = position;
	}

	@Override
	public void onConfirm() {
		parent.activity.deleteSchedule(scheduleId, position);
	}

}
