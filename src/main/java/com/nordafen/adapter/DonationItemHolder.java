/*
 * Caches the two image views and three text views of one LostInfoAdapter row.
 */
package com.nordafen.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class DonationItemHolder {

	final LostInfoAdapter owner;

	ImageView iconView, badgeView;
	TextView titleView, subtitleView, detailView;

	DonationItemHolder(LostInfoAdapter owner) {
		this.owner = owner;
	}

}
