/*
 * Holds the looked-up child views of one photo row, stored as that row's tag for reuse.
 */
package com.nordafen.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class PhotoViewHolder2{
	final PhotoAdapter adapter;
	PhotoViewHolder2(PhotoAdapter adapter){
		this.adapter = adapter;
	}
	
	ImageView cover; //封面图片
	TextView title,address;//标题，地址
	TextView browseCount;//浏览量
	ImageView loveIcon;
}
