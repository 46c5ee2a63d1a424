/*
 * Starts the heart-word player once the prepareAsync call in HeartWordAdapter.playVoice has the
 * clip ready.
 */
package com.nordafen.adapter;

import android.media.MediaPlayer;

class PlaybackPreparedListener implements MediaPlayer.OnPreparedListener {
	final HeartWordAdapter adapter;
	PlaybackPreparedListener(HeartWordAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.start();
	}
	
}
