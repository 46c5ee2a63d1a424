/*
 * Starts playback on the MediaPlayer as soon as it reports it is prepared; the stored activity is
 * not used in this callback.
 */
package com.nordafen;

import android.media.MediaPlayer;

class AddArticlesPreparedListener implements MediaPlayer.OnPreparedListener {

    AddArticlesPreparedListener(AddArticlesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();

    }


    final AddArticlesActivity activity;
}
