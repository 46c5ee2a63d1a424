/*
 * Caches the five views of one CommonBeanAdapter row for reuse when the row is recycled.
 */
package com.nordafen.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CommonBeanViewHolder {
	ImageView photo;
	TextView titleText;
	TextView startTimeText;
	TextView addressText;
	TextView creatorText;
}
