/*
 * Caches one selectable row's views, stored as the row's tag.
 */
package com.nordafen.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 货品控件
 * 
 */
class SelectableArticleHolder {
	TextView titleView;
	TextView nameView;
	ImageView iconView;
}
