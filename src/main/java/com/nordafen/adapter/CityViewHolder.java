/*
 * Holds the letter and name views of one city row, kept as the row's tag.
 */
package com.nordafen.adapter;

import android.widget.TextView;

/**
 * 城市选择列表ViewHolder
 */
class CityViewHolder{
	final CityAdapter adapter;
	CityViewHolder(CityAdapter adapter){
		this.adapter = adapter;
	}
	TextView letterText;
	TextView nameText;
}
