package com.nordafen.adapter;

import android.content.Context;
import android.media.MediaPlayer;

import com.nordafen.util.AppUtils;

/**
 * A clip that fails while it is fetched or prepared shows the same toast as a failure in play().
 * Returning false lets the completion listener rewind the playing icon.
 */
class VoiceErrorListener implements MediaPlayer.OnErrorListener {
	private final Context context;

	VoiceErrorListener(Context context) {
		this.context = context;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		AppUtils.showToast(context, "播放语音异常");
		return false;
	}
}
