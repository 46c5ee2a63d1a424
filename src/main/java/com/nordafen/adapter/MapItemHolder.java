/*
 * Caches the three text views and the remove icon of one MapListAdapter row.
 */
package com.nordafen.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MapItemHolder {
	
	final MapListAdapter owner;

	TextView lostView, nameView, hangyeView;
	ImageView removeView;

	MapItemHolder(MapListAdapter owner) {
		this.owner = owner;
	}

}
