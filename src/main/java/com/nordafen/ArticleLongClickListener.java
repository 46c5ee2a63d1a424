/*
 * Starts voice recording in the article editor on a long press, creating the activity's recorder
 * on first use and recording the start time on the activity.
 */
package com.nordafen;

import android.view.View;

class ArticleLongClickListener implements View.OnLongClickListener {
    final EditArticleActivity activity;

    ArticleLongClickListener(EditArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        activity.dirty = true;
        // If startRecording leaves mp3Recorder null, nothing is started or shown.
        if (activity.mp3Recorder == null) {
            activity.startRecording();
            if (activity.mp3Recorder != null) {
                activity.showLoading();
                activity.mp3Recorder.start();
            }
        }else {
            activity.showLoading();
            activity.mp3Recorder.start();
        }
        activity.startTime = System.currentTimeMillis();
        return true;
    }
}
