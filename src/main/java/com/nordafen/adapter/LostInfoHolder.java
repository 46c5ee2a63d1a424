/*
 * Caches one row's photo and text views, together with its owning adapter, for reuse when rows are
 * recycled.
 */
package com.nordafen.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class LostInfoHolder {
	final ActivityAdapter owner;

	LostInfoHolder(ActivityAdapter owner) {
		this.owner = owner;
	}

	ImageView photo;
	TextView  infoView;
	TextView extraView;
	TextView foundBadge;
	TextView nameView;
	TextView officialView;
}
