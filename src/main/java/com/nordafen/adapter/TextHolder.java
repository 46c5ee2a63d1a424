/*
 * Caches the single text view of one DictionaryAdapter row.
 */
package com.nordafen.adapter;

import android.widget.TextView;

class TextHolder {
	
	final DictionaryAdapter owner;

	TextView textView;

	TextHolder(DictionaryAdapter owner) {
		this.owner = owner;
	}

}
