package com.nordafen.adapter;

import android.widget.TextView;

import com.nordafen.view.RoundAngleImageView;

/**
 * Caches the image, name, count and title views of one category row for reuse.
 */
class TieTypeViewHolder {
	final TieTypeAdapter adapter;
	TieTypeViewHolder(TieTypeAdapter adapter) {
		this.adapter = adapter;
	}
	RoundAngleImageView imageView;
	TextView nameView;
	TextView countView;
	TextView titleView;
}
