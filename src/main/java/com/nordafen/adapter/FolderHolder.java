package com.nordafen.adapter;

import android.widget.TextView;

import com.nordafen.view.SquareImageView;

/**
 * Public cache of one album grid cell's cover, count and name views.
 */
public class FolderHolder {
	public SquareImageView coverView;
	public TextView countView;
	public TextView nameView;
}
