/*
 * Caches the text view of one selectable row so it can be reused when the row is recycled.
 */
package com.nordafen.adapter;

import android.widget.TextView;

class SelectableViewHolder {
	TextView textView;
	
	final SelectableStringAdapter adapter;
	SelectableViewHolder(SelectableStringAdapter adapter){
		this.adapter = adapter;
	}
}
