/*
 * Caches the views of one photo row, with a link to its adapter, so getView can rebind recycled
 * rows.
 */
package com.nordafen.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.nordafen.flow.ScaleImageView;

class PhotoHolder {
	final PhotoAdapter2 owner;
	PhotoHolder(PhotoAdapter2 owner) {
		this.owner = owner;
	}

	ScaleImageView photoImage;
	TextView titleText;
	TextView browseText;
	ImageView likeIcon;
	TextView likeCountText;
}
