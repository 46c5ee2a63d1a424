/*
 * Stops the edit screen's playback animation when a MediaPlayer completes and returns it to its
 * first frame.
 */
package com.nordafen;

import android.media.MediaPlayer;

/**
 * EditArticleActivity 录音播放完成时停止动画
 */
class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final EditArticleActivity activity;

    PlaybackCompletionListener(EditArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (activity.loadingAnimation != null) {
            activity.loadingAnimation.stop();
            activity.loadingAnimation.selectDrawable(0);
            // Setting the field to null means a repeated completion finds nothing to stop and
            // skips this block.
            activity.loadingAnimation = null;
        }
    }
}
