package com.nordafen.view.sortlistview;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one ArticleSortAdapter row, kept in the row's tag.
 */
class ArticleSortViewHolder {

	final ArticleSortAdapter adapter;
	TextView letterView;
	TextView nameView;
	TextView statusView;
	ImageView iconView;

	ArticleSortViewHolder(ArticleSortAdapter adapter) {
		this.adapter = adapter;
	}
}
