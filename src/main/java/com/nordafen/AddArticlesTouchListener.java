/*
 * Drives press-and-hold voice recording on the add-articles screen. Pressing down starts the
 * activity's recorder, creating it through startRecording when it is still null. Lifting stops the
 * recorder and clears the recording flag. Both phases read and write the activity's recording,
 * recorder and recordEndTime fields directly.
 */
package com.nordafen;

import android.view.MotionEvent;
import android.view.View;

import com.nordafen.util.AppUtils;

class AddArticlesTouchListener implements View.OnTouchListener {
    final AddArticlesActivity activity;

    AddArticlesTouchListener(AddArticlesActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View arg0, MotionEvent arg1) {
        switch (arg1.getAction()) {
            // A press does nothing unless the activity has already set recording; the second null
            // check covers startRecording leaving recorder unset.
            case MotionEvent.ACTION_DOWN:
                if (activity.recording) {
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
                }
                break;
            case MotionEvent.ACTION_UP:
                if (activity.recording) {
                    if (activity.recorder != null) {
                        activity.hideLoading();
                        // recordEndTime is stamped in wall-clock milliseconds just before stop().
                        activity.recordEndTime = System.currentTimeMillis();
                        activity.recorder.stop();
                    }
                    // The flag is cleared even when recorder was null, so later presses start
                    // nothing until the activity sets it again.
                    activity.recording = false;
                } else {
                    // A release without an active recording shows a "recording time too short"
                    // toast instead.
                    AppUtils.showToast(activity.context, "录音时间太短！");
                }
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
