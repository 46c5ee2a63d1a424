/*
 * When a voice clip finishes, stops the adapter's shared animation, rewinds it to its first frame
 * and clears it so the next tap starts fresh.
 */
package com.nordafen.adapter;

import android.media.MediaPlayer;

class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
	final CommentAboutMeAdapter adapter;

	PlayerCompletionListener(CommentAboutMeAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		if (adapter.animation != null) {
			adapter.animation.stop();
			adapter.animation.selectDrawable(0);
			adapter.animation = null;
		}
	}
}
