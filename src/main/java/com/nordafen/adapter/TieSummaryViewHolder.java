package com.nordafen.adapter;

import android.widget.TextView;

/**
 * Caches the three views of one summary row.
 */
class TieSummaryViewHolder {
	final TieSummaryAdapter adapter;
	TieSummaryViewHolder(TieSummaryAdapter adapter) {
		this.adapter = adapter;
	}
	TextView titleView;
	TextView flagView;
	TextView pictureView;
}
