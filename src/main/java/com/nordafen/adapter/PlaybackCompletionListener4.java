/*
 * When the shared player finishes a clip, this stops the adapter's playing voice animation,
 * rewinds it to its first frame and clears it, so no row keeps animating.
 */
package com.nordafen.adapter;

import android.media.MediaPlayer;

class PlaybackCompletionListener4 implements MediaPlayer.OnCompletionListener {
	
	final TieAdapter adapter;
	PlaybackCompletionListener4(TieAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onCompletion(MediaPlayer mp) {
		if(adapter.playingAnimation != null){
			adapter.playingAnimation.stop();
			adapter.playingAnimation.selectDrawable(0);
			adapter.playingAnimation = null;
		}
	}
}
