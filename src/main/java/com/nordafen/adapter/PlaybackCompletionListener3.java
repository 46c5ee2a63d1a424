/*
 * When a voice clip finishes, stops the comment adapter's running icon animation, returns it to
 * its first frame and clears the shared reference.
 */
package com.nordafen.adapter;

import android.media.MediaPlayer;

class PlaybackCompletionListener3 implements MediaPlayer.OnCompletionListener{

	final CommentAdapter2 owner;
	
	PlaybackCompletionListener3(CommentAdapter2 owner){
		this.owner = owner;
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
