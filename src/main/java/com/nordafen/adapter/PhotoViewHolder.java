/*
 * Holds a grid cell's image and checkbox so that recycled cells skip view lookups.
 */
package com.nordafen.adapter;

import android.widget.CheckBox;

import com.nordafen.view.SquareImageView;

public class PhotoViewHolder {
	public SquareImageView image;
	public CheckBox checkBox;
}
