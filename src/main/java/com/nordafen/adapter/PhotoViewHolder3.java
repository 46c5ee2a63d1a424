/*
 * Caches one timeline row's child views, which the referenced PhotoTimelineAdapter assigns and
 * reads back.
 */
package com.nordafen.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class PhotoViewHolder3
{
	ImageView photoImage;
	TextView titleText;
	TextView addressText;
	TextView monthText;
	TextView dayText;
	ImageView photoIcon;
	final PhotoTimelineAdapter adapter;

	PhotoViewHolder3(PhotoTimelineAdapter adapter)
	{
		this.adapter = adapter;
	}
}
