/*
 * Caches the name TextView of one category row so that recycled rows skip findViewById.
 */
package com.nordafen.adapter;

import android.widget.TextView;

class CategoryViewHolder {
	final CategoryAdapter adapter;

	CategoryViewHolder(CategoryAdapter adapter) {
		this.adapter = adapter;
	}

	TextView  nameView;
}
