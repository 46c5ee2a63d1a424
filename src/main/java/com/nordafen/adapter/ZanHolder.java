/*
 * Caches the name, time and avatar views of one ZanAdapter row.
 */
package com.nordafen.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ZanHolder {
	public TextView nameText;
	public TextView timeText;
	public ImageView avatarView;
}
