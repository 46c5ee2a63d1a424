/*
 * Starts a comment's voice clip. It animates the tapped row's icon, stops any animation already
 * playing, builds the full URL and calls the adapter's play.
 */
package com.nordafen.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.nordafen.R;
import com.nordafen.bean.CommentBean;

class VoicePlayClickListener3 implements View.OnClickListener {

	final CommentAdapter2 owner;

	VoicePlayClickListener3(CommentAdapter2 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		CommentBean comment = (CommentBean) v.getTag(R.id.tag_first);
		ImageView voiceIcon = (ImageView) v.getTag(R.id.tag_second);
		voiceIcon.setImageResource(R.drawable.audio_playing);
		if (owner.playingAnimation != null) {
			owner.playingAnimation.stop();
			owner.playingAnimation.selectDrawable(0);
			owner.playingAnimation = null;
		}
		// audio_playing must be an animation drawable for this cast to succeed.
		owner.playingAnimation = (AnimationDrawable) voiceIcon.getDrawable();
		owner.playingAnimation.start();
		String url = comment.getUrl();
		// Paths starting with "/img" get the host prefix; any other URL is used unchanged.
		if (url.startsWith("/img")) {
			url = "http://www.picshare.example" + comment.getUrl();
		}
		owner.play(url);
	}
}
