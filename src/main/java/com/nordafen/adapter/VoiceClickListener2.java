/*
 * Handles a tap on a comment's voice area. It reads the comment and icon view stored as tags,
 * stops any animation already running, starts this icon's animation, and asks the adapter to play
 * the clip.
 */
package com.nordafen.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.nordafen.R;
import com.nordafen.bean.TransferComment;

class VoiceClickListener2 implements View.OnClickListener {

	final CommentAdapter3 owner;

	VoiceClickListener2(CommentAdapter3 p) {
		owner = p;
	}

	@Override
	public void onClick(View v) {
		TransferComment comment = (TransferComment) v.getTag(R.id.voiceView);
		ImageView voiceAnimImg = (ImageView) v.getTag(R.id.voiceIconView);
		// Setting the resource first means getDrawable below returns the AnimationDrawable that
		// the cast relies on.
		voiceAnimImg.setImageResource(R.drawable.voice_from_icon);
		// 播放动画
		if (owner.playingAnimation != null) {
			owner.playingAnimation.stop();
			owner.playingAnimation.selectDrawable(0);
			owner.playingAnimation = null;
		}
		owner.playingAnimation = (AnimationDrawable) voiceAnimImg
				.getDrawable();
		owner.playingAnimation.start();
		String voiceUrl = comment.getVoiceUrl();
		// Paths starting with /img are relative to the server and get its prefix. Other URLs are
		// used as given.
		if (voiceUrl.startsWith("/img")) {
			voiceUrl = "http://www.app-server.example" + voiceUrl;
		}
		owner.playVoice(voiceUrl);
	}
}
