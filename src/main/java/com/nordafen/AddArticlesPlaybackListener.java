/*
 * Resets the article screen's playback animation when a MediaPlayer finishes, so the voice
 * indicator returns to its idle look.
 */
package com.nordafen;

import android.media.MediaPlayer;

/**
 * AddArticlesActivity 录音播放完成时停止动画
 */
class AddArticlesPlaybackListener implements MediaPlayer.OnCompletionListener {

    final AddArticlesActivity activity;

    AddArticlesPlaybackListener(AddArticlesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (activity.loadingAnimation != null) {
            activity.loadingAnimation.stop();
            activity.loadingAnimation.selectDrawable(0);
            // Showing frame 0 restores the first image. Clearing the field makes a repeated
            // completion call skip this block.
            activity.loadingAnimation = null;
        }
    }
}
