/*
 * Caches the text and check-mark views of one index-choice row between getView calls.
 */
package com.nordafen.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class IndexChoiceViewHolder {

	TextView textView;
	ImageView checkMark;
	final IndexChoiceAdapter adapter;
	
	IndexChoiceViewHolder(IndexChoiceAdapter adapter){
		this.adapter = adapter;
	}
}
