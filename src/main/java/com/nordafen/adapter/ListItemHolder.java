/*
 * Holds the views of one article grid cell, including the delete and edit icons, so
 * ArticleGridAdapter can refill recycled cells. It keeps a link to that adapter.
 */
package com.nordafen.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 物品列表项控件
 * 
 * 
 */
class ListItemHolder {

	final ArticleGridAdapter parent;
	
	ListItemHolder(ArticleGridAdapter adapter)
	{
		super();
		this.parent=adapter;
	}
	
	RelativeLayout container;
	ImageView avatarView;
	ImageView photoView;
	TextView nameText;
	TextView timeText;
	ImageView deleteIcon;
	ImageView editIcon;
}
