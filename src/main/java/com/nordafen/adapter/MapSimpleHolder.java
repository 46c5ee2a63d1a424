/*
 * Caches the three text views of one MapSimpleAdapter row.
 */
package com.nordafen.adapter;

import android.widget.TextView;

class MapSimpleHolder {
	
	final MapSimpleAdapter owner;

	TextView guanxiView, nameView, hangyeView;

	MapSimpleHolder(MapSimpleAdapter owner) {
		this.owner = owner;
	}

}
