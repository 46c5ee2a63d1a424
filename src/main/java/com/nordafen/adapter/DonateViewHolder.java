/*
 * Caches one donation row's date, title, address and status views and its adapter.
 */
package com.nordafen.adapter;

import android.widget.TextView;

class DonateViewHolder {
	final DonateAdapter adapter;

	DonateViewHolder(DonateAdapter adapter) {
		this.adapter = adapter;
	}

	TextView date;
	TextView title;
	TextView donatorAddress;
	TextView status;

}
