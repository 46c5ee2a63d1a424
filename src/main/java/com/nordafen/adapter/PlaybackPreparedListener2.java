/*
 * Starts playback as soon as the asynchronous prepare begun in playVoice completes.
 */
package com.nordafen.adapter;

import android.media.MediaPlayer;

class PlaybackPreparedListener2 implements MediaPlayer.OnPreparedListener {
	final TieAdapter adapter;
	PlaybackPreparedListener2(TieAdapter adapter) {
		this.adapter = adapter;
	}
	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.start();
	}
}
