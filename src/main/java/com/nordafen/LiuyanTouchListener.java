/*
 * Handles press, release and cancel on LiuyanActivity's record button, working with
 * LiuyanLongClickListener, which turns voice mode on. Without a post detail, touches are consumed
 * and do nothing. A press in voice mode starts or resumes recording, and a release stops it and
 * stamps the end time. A cancel stops the recorder without its handler and discards it.
 */
package com.nordafen;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.nordafen.util.AppUtils;

class LiuyanTouchListener implements View.OnTouchListener {

    LiuyanTouchListener(LiuyanActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event) {
        if (activity.transferDetail == null) {
            return true;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (activity.voiceMode) {
                    if (activity.recorder == null) {
                        activity.startRecording();
                        if (activity.recorder != null) {
                            activity.showVoicePanel();
                            activity.recorder.start();
                        }
                    } else {
                        activity.showVoicePanel();
                        activity.recorder.start();
                    }
                }
                break;
            // A quick tap is released before the long press fires, so voiceMode is still false and
            // the too-short toast appears.
            case MotionEvent.ACTION_UP:
                if (activity.voiceMode) {
                    if (activity.recorder != null) {
                        activity.hideVoicePanel();
                        // endTime is taken before stop(), so the length that LiuyanSendHandler
                        // computes from startTime and endTime is ready when the clip is sent.
                        activity.endTime = System.currentTimeMillis();
                        activity.recorder.stop();
                    }
                    // Voice mode ends with each release, so the next recording again needs a long
                    // press.
                    activity.voiceMode = false;
                } else {
                    AppUtils.showToast(activity.context, "录音时间太短！");
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (activity.voiceMode) {
                    if (activity.recorder != null) {
                        activity.hideVoicePanel();
                        // Without its handler stop() does not send the clip; the next press makes a new recorder.
                        activity.recorder.setHandler((Handler) null);
                        activity.recorder.stop();
                        activity.recorder = null;
                    }
                    activity.voiceMode = false;
                }
                break;
        }
        // Returning false lets the view go on detecting the long press that turns on voice mode.
        return false;
    }

    final LiuyanActivity activity;
}
