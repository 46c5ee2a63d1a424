package com.nordafen.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row view cache for donation sites, kept in the row's tag.
 */
class DonationSiteHolder {
	
	final DonationSiteAdapter owner;

	TextView nameView;
	TextView addressView;
	TextView donateNumView;
	ImageView iconView;

	DonationSiteHolder(DonationSiteAdapter owner) {
		this.owner = owner;
	}

}
