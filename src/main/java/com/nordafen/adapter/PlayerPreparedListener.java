/*
 * Starts playback as soon as the asynchronous prepare begun in CommentAboutMeAdapter.playVoice
 * completes.
 */
package com.nordafen.adapter;

import android.media.MediaPlayer;

class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
	final CommentAboutMeAdapter adapter;

	PlayerPreparedListener(CommentAboutMeAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.start();
	}
}
