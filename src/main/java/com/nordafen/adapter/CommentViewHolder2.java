/*
 * Holds the child views of one comment row so that CommentAdapter looks them up once per inflated
 * row and reuses them when the row is recycled.
 */
package com.nordafen.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class CommentViewHolder2
{
	TextView nameText;

	TextView timeText;

	TextView contentText;

	ImageView avatar;

	// 收藏时活动布局
	LinearLayout textLayout;

	TextView descText;

	TextView priceText;

	TextView oriPriceText;

	// 图片布局
	LinearLayout picLayout;

	ImageView picView0;

	ImageView picView1;

	ImageView picView2;
	
	ImageView picView3;
	
	// 语音

	

	TextView durationText;

	View voiceContainer;

	ImageView voiceIcon;
	
	// 收藏时的图片

	ImageView singlePic;
}
