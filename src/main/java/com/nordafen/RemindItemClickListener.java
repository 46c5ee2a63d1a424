/*
 * Opens RemindDetailActivity for a tapped schedule, passing its scheduleId as the "id" extra. The
 * tap position indexes activity.schedules directly, with no header offset.
 */
package com.nordafen;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.nordafen.bean.Schedule;

/**
 * 日程列表项目点击事件
 */
class RemindItemClickListener implements AdapterView.OnItemClickListener {
	final MyRemindActivity activity;

	RemindItemClickListener(MyRemindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity.context, RemindDetailActivity.class);
		intent.putExtra("id", ((Schedule) activity.schedules.get(position)).getScheduleId());
		activity.startActivity(intent);
	}

}
