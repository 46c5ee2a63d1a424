/*
 * Caches one image grid cell's rotatable image, badge, delete and check views for
 * ImageGridAdapter.
 */
package com.nordafen.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.nordafen.view.RotateImageView;

class ImageViewHolder {
	
	final ImageGridAdapter owner;

	RotateImageView imageView;
	TextView badgeView;
	ImageView deleteView;
	ImageView checkView;

	ImageViewHolder(ImageGridAdapter owner) {
		this.owner = owner;
	}

}
