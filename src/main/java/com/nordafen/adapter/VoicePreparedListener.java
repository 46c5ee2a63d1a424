/*
 * Starts playback once the asynchronous prepare begun in playVoice has finished.
 */
package com.nordafen.adapter;

import android.media.MediaPlayer;

class VoicePreparedListener implements MediaPlayer.OnPreparedListener {

	final CommentAdapter3 owner;

	VoicePreparedListener(CommentAdapter3 p) {
		owner = p;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.start();
	}
}
