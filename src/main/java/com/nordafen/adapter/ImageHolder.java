/*
 * Holds a rounded avatar view and an icon view, tied to one ImageAdapter instance.
 */
package com.nordafen.adapter;

import android.widget.ImageView;

import com.nordafen.view.RoundAngleImageView;

class ImageHolder {
	final ImageAdapter owner;
	ImageHolder(ImageAdapter owner) {
		this.owner = owner;
	}
	RoundAngleImageView avatar;
	ImageView icon;
}
