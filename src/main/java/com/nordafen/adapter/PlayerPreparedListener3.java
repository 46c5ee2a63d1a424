/*
 * Starts playback as soon as the asynchronous prepare begun in CommentAdapter2.play completes.
 */
package com.nordafen.adapter;

import android.media.MediaPlayer;

class PlayerPreparedListener3 implements MediaPlayer.OnPreparedListener{

	final CommentAdapter2 owner;
	
	PlayerPreparedListener3(CommentAdapter2 owner){
		this.owner = owner;
	}
	
	@Override
	public void onPrepared(MediaPlayer mp) {
		 mp.start();
	}
	
}
