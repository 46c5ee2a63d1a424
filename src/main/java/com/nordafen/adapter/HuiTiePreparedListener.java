/*
 * Starts the reply player as soon as the prepareAsync call in HuiTieAdapter.playVoice has the clip
 * ready.
 */
package com.nordafen.adapter;

import android.media.MediaPlayer;

class HuiTiePreparedListener implements MediaPlayer.OnPreparedListener{
	final HuiTieAdapter adapter;
	HuiTiePreparedListener(HuiTieAdapter adapter) {
		this.adapter = adapter;
	}
	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.start();
	}
	
}
