/*
 * Caches one comment row's child views so CommentAboutMeAdapter can rebind a recycled row without
 * looking them up again.
 */
package com.nordafen.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordafen.view.EmojiTextView;

class CommentViewHolder {
	
	ImageView senderIcon;  //发出者头像图片
	TextView contentText;  //发出内容Text
	EmojiTextView commentText;  //评论内容Text     
	ImageView photoView;    //秀缩略图片
	TextView timeText;    //评论时间
	public View voiceLayout;
	public ImageView voiceAnimIcon;		//声音动画图标
	public TextView voiceLengthText;
}
