/*
 * Caches one reminder row's title and thumbnail views as the row's tag.
 */
package com.nordafen.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 控制件
 * 
 */
class ScheduleHolder {

	final ScheduleAdapter2 adapter;
	TextView titleView;
	ImageView iconView;

	ScheduleHolder(ScheduleAdapter2 adapter1) {
		this.adapter = adapter1;
	}
}
