/*
 * Caches the child views of one heart-word row so getView can rebind a recycled row without
 * looking them up again.
 */
package com.nordafen.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordafen.view.EmojiTextView;

class HeartWordViewHolder {
	public TextView time;
	public EmojiTextView content;
	public TextView duration;
	public View voiceLayout;
	public View separator;
	public ImageView voiceIcon;
	public TextView month, day;//“月”和“日”栏
}
