/*
 * Starts playback as soon as the player reports that it is prepared.
 */
package com.nordafen;

import android.media.MediaPlayer;

// 播放准备完成后开始播放
class SecondAddLostInfoPreparedListener implements MediaPlayer.OnPreparedListener {
  final SecondAddLostInfoActivity activity;

  SecondAddLostInfoPreparedListener(SecondAddLostInfoActivity a) { activity = a; }

  @Override
  public void onPrepared(MediaPlayer mp) {
    mp.start();
  }
}
