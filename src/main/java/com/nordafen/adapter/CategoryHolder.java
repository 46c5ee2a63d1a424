/*
 * Caches one category row's child views, stored as the row's tag for reuse.
 */
package com.nordafen.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 货品分类控件
 * 
 */
class CategoryHolder {

	final CategoryAdapter3 adapter;
	TextView nameView;
	ImageView iconView;
	TextView letterView;
	
	CategoryHolder(CategoryAdapter3 adapter1){
		this.adapter = adapter1;
	}
}
