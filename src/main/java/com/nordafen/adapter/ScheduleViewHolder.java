/*
 * Caches one schedule row's time, repeat, title and round head image views with its owning
 * adapter.
 */
package com.nordafen.adapter;

import android.widget.TextView;

import com.nordafen.view.RoundImageView;

class ScheduleViewHolder {
	final ScheduleAdapter adapter;

	ScheduleViewHolder(ScheduleAdapter adapter) {
		this.adapter = adapter;
	}

	TextView time;
	TextView repeat;
	TextView title;
	RoundImageView head;

}
