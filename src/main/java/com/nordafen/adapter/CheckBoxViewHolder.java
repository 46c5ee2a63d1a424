/*
 * Caches one row's label and checkbox so CheckBoxAdapter skips repeated view lookups.
 */
package com.nordafen.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

class CheckBoxViewHolder {
	public TextView label;
	public CheckBox checkBox;
}
