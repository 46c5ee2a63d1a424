/*
 * Plays the voice clip of a tapped comment row. It reads the comment and animation icon from the
 * view's keyed tags, stops any animation already running, starts the new one and passes the clip
 * URL to playVoice.
 */
package com.nordafen.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.nordafen.R;
import com.nordafen.bean.CommentAboutMe;

class VoicePlayClickListener implements View.OnClickListener {
	final CommentAboutMeAdapter adapter;

	VoicePlayClickListener(CommentAboutMeAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		CommentAboutMe comment = (CommentAboutMe) v
				.getTag(R.id.obj_tag);
		ImageView imgIcon = (ImageView) v
				.getTag(R.id.anim_tag);
		imgIcon.setImageResource(R.drawable.anim_play_voice);
		if (adapter.animation != null) {
			adapter.animation.stop();
			adapter.animation.selectDrawable(0);
			adapter.animation = null;
		}
		adapter.animation = (AnimationDrawable) imgIcon
				.getDrawable();
		adapter.animation.start();
		String url = comment.getVoliceUrl();
		// Only values starting with /img receive the server prefix; any other URL is passed
		// through as is.
		if(url.startsWith("/img")){
			url = "http://www.server.example"+url;
		}
		adapter.playVoice(url);
	}
}
