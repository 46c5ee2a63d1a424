/*
 * Starts playback as soon as a MediaPlayer finishes preparing, so audio prepared asynchronously
 * plays without a further call.
 */
package com.nordafen;

import android.media.MediaPlayer;

class AudioPreparedListener implements MediaPlayer.OnPreparedListener {
    final EditArticleActivity activity;

    AudioPreparedListener(EditArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // 播放
        mp.start();
    }
}
