/*
 * Holds the looked-up child views of one reply row, stored as that row's tag so
 * HuiTieAdapter.getView can rebind a recycled row without calling findViewById.
 */
package com.nordafen.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordafen.view.EmojiTextView;

class HuiTieViewHolder {
	final HuiTieAdapter adapter;
	HuiTieViewHolder(HuiTieAdapter adapter){
		this.adapter = adapter;
	}
	
	EmojiTextView comment;//回复内容
	EmojiTextView toComment;//引用的回复内容
	LinearLayout voiceLayout;//语音布局
	TextView duration;//音频的长度
	ImageView voiceIcon;//语音播放图标
	TextView replyFloor;//要回复的楼层,引用的作者，
	TextView replyHint;//无引用内容时显示
	TextView tieType;//帖子类型
	TextView createTime;//创建时间
}
