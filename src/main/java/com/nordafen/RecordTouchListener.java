/*
 * Implements press-and-hold recording for the edit screen. Pressing starts the recorder, creating
 * it through startRecording if needed. Releasing records endTime, stops the recorder and clears
 * dirty. The dirty flag gates both steps, so a release with dirty false only shows a too-short
 * toast. Returning false leaves the event to other handlers.
 */
package com.nordafen;

import android.view.MotionEvent;
import android.view.View;

import com.nordafen.util.AppUtils;

/**
 * EditArticleActivity 处理录音按钮的触摸事件
 */
class RecordTouchListener implements View.OnTouchListener {

    final EditArticleActivity activity;

    RecordTouchListener(EditArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
        case MotionEvent.ACTION_DOWN:

            // Nothing starts unless dirty is already true; this listener never sets it to true.
            if (activity.dirty) {
                if (activity.mp3Recorder != null) {
                    activity.showLoading();
                    activity.mp3Recorder.start();
                } else {
                    activity.startRecording();

                    // mp3Recorder is checked again after startRecording, and recording starts only
                    // if it is now set.
                    if (activity.mp3Recorder != null) {
                        activity.showLoading();
                        activity.mp3Recorder.start();
                    }
                }
            }

            break;
        case MotionEvent.ACTION_UP:
            if (activity.dirty) {
                if (activity.mp3Recorder != null) {
                    activity.hideLoading();
                    // endTime is recorded before stop. RecordTimerHandler later measures the
                    // recording as endTime minus startTime.
                    activity.endTime = System.currentTimeMillis();
                    activity.mp3Recorder.stop();
                }
                // dirty is cleared even when no recorder was running, so later presses start
                // nothing until it is set again.
                activity.dirty = false;
            } else {
                AppUtils.showToast(activity.context, "录音时间太短！");
            }

            break;
        default:
            break;
        }

        return false;
    }
}
