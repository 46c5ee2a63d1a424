/*
 * Caches the text and check-mark views of one single-choice row between getView calls.
 */
package com.nordafen.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class SingleChoiceViewHolder {
	TextView textView;
	ImageView checkMark;
	
	final SingleChoiceAdapter adapter;
	
	SingleChoiceViewHolder(SingleChoiceAdapter adapter){
		this.adapter = adapter;
	}
}
