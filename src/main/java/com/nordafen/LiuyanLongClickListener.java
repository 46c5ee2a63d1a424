/*
 * A long press starts voice recording when a post detail is set. It turns on voice mode, has
 * startRecording create a recorder if there is none, shows the voice panel, starts recording and
 * stamps the start time.
 */
package com.nordafen;

import android.view.View;

class LiuyanLongClickListener implements View.OnLongClickListener {

    LiuyanLongClickListener(LiuyanActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        if (activity.transferDetail != null) {
            activity.voiceMode = true;

            // 开始录音
            if (activity.recorder == null) {
                activity.startRecording();
                // startRecording can leave recorder null; then nothing starts, but startTime is
                // still set.
                if (activity.recorder != null) {
                    activity.showVoicePanel();
                    activity.recorder.start();
                }
            } else {
                activity.showVoicePanel();
                activity.recorder.start();
            }

            activity.startTime = System.currentTimeMillis();
        }
        return true;
    }

    final LiuyanActivity activity;
}
