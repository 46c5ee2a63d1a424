/*
 * When the heart-word player finishes a clip, this stops HeartWordAdapter's current icon
 * animation, shows its first frame and clears the reference so the next tap starts from none.
 */
package com.nordafen.adapter;

import android.media.MediaPlayer;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener{
	final HeartWordAdapter adapter;
	PlaybackCompletionListener(HeartWordAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onCompletion(MediaPlayer mp) {
		if (adapter.currentAnimation != null) {
			adapter.currentAnimation.stop();
			adapter.currentAnimation.selectDrawable(0);
			adapter.currentAnimation = null;
		}
	}
	
}
