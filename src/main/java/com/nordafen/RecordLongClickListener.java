/*
 * Long-pressing the record button, once detail data has loaded, enters voice mode and starts
 * recording, then notes the start time. RecordTouchListener2 stores the end time on release.
 */
package com.nordafen;

import android.view.View;

class RecordLongClickListener implements View.OnLongClickListener {
    final ShowDetailActivity activity;

    RecordLongClickListener(ShowDetailActivity showDetailActivity) {
        this.activity = showDetailActivity;
    }

    @Override
    public boolean onLongClick(View arg0) {
        if (activity.detailBean != null) {
            activity.voiceMode = true;
            // An existing recorder is reused. Otherwise startRecording is called, and recording
            // starts only if a recorder exists afterwards.
            if (activity.recorder != null) {
                activity.showLoading();
                activity.recorder.start();
            } else {
                activity.startRecording();
                if (activity.recorder != null) {
                    activity.showLoading();
                    activity.recorder.start();
                }
            }
            activity.recordStart = System.currentTimeMillis();
        }
        // true consumes the long press.
        return true;
    }
}
