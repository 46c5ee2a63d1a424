/*
 * When the reply player finishes a clip, this stops the adapter's current icon animation, returns
 * it to its first frame and clears the reference so the next tap starts clean.
 */
package com.nordafen.adapter;

import android.media.MediaPlayer;

class HuiTieCompletionListener implements MediaPlayer.OnCompletionListener{
	final HuiTieAdapter adapter;
	HuiTieCompletionListener(HuiTieAdapter adapter) {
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
