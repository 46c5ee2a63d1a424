/*
 * Caches the single text view of a recycled TextAdapter row.
 */
package com.nordafen.adapter;

import android.widget.TextView;

class TextItemHolder {
	TextView textView;
	final TextAdapter owner;

	TextItemHolder(TextAdapter owner) {
		this.owner = owner;
	}
}
