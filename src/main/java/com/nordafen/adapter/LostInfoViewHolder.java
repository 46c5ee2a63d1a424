/*
 * Caches one missing-person row's photo, name, distance and time views along with its owning
 * adapter.
 */
package com.nordafen.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class LostInfoViewHolder {
	final LostInfoAdapter3 adapter;
	ImageView photo;
	TextView name;
	TextView distance;
	TextView time;

	LostInfoViewHolder(LostInfoAdapter3 adapter) {
		this.adapter = adapter;
	}
}
