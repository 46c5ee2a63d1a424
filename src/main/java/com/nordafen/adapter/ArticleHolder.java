/*
 * Caches one ArticleIndexAdapter row's icon, name, detail and check box views, tied to its owning
 * adapter.
 */
package com.nordafen.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class ArticleHolder {
	
	final ArticleIndexAdapter owner;
	
	ImageView iconView;
	TextView nameView, detailView;
	CheckBox checkBox;	

	ArticleHolder(ArticleIndexAdapter owner) {
		this.owner = owner;
	}
	
}
