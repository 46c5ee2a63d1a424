/*
 * When recorded audio finishes playing, this stops the activity's voice animation, resets it to
 * its first frame and clears the reference, so a later completion with no animation running does
 * nothing.
 */
package com.nordafen;

import android.media.MediaPlayer;

/** 
 * 播放录音完成事件处理器
 */
class AudioCompletionListener implements MediaPlayer.OnCompletionListener {

	final SecondAddLostInfoActivity activity;

	AudioCompletionListener(SecondAddLostInfoActivity secondAddLostInfoActivity) {
		this.activity = secondAddLostInfoActivity;
	}

	/**
	 * @see android.media.MediaPlayer.OnCompletionListener#onCompletion(android.media.MediaPlayer)
	 */
	@Override
	public void onCompletion(MediaPlayer mp) {
		if (activity.voiceAnim != null) {
			activity.voiceAnim.stop();
			activity.voiceAnim.selectDrawable(0);
			activity.voiceAnim = null;
		}
	}

}
