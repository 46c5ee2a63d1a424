/*
 * When a clip ends, stops the adapter's current icon animation, rewinds it to its first frame, and
 * clears the shared reference.
 */
package com.nordafen.adapter;

import android.media.MediaPlayer;

class VoiceCompletionListener implements MediaPlayer.OnCompletionListener {

	final CommentAdapter3 owner;

	VoiceCompletionListener(CommentAdapter3 p) {
		owner = p;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {

		if (owner.playingAnimation != null) {
			owner.playingAnimation.stop();
			owner.playingAnimation.selectDrawable(0);
			owner.playingAnimation = null;
		}
	}
}
