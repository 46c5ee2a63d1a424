/*
 * Caches one volunteer row's photo, title and content views together with its owning adapter.
 */
package com.nordafen.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MoreVolunViewHolder {
	final MoreVolunAdapter adapter;

	MoreVolunViewHolder(MoreVolunAdapter adapter) {
		this.adapter = adapter;
	}

	ImageView photo;
	TextView title;
	TextView content;

}
