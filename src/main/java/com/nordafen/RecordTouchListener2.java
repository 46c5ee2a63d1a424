/*
 * Drives press-and-hold voice recording on the detail screen. While voiceMode is set, a finger
 * down starts the recorder, and lifting the finger stops it, records the end time and leaves voice
 * mode. RecordLongClickListener sets voiceMode, so the two listeners share the recorder and timing
 * fields on the activity.
 */
package com.nordafen;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.nordafen.util.AppUtils;

class RecordTouchListener2 implements android.view.View.OnTouchListener {
    final ShowDetailActivity activity;

    RecordTouchListener2(ShowDetailActivity showDetailActivity) {
        this.activity = showDetailActivity;
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Touches are consumed and ignored until detailBean has loaded.
        if (activity.detailBean == null) {
            return true;
        }
        switch (motionEvent.getAction()){
            case MotionEvent.ACTION_DOWN :
                // Without voice mode, a press does nothing here.
                if (activity.voiceMode) {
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
            case MotionEvent.ACTION_UP :
                if (activity.voiceMode){
                    if (activity.recorder != null) { // 停止录音
                        activity.hideLoading();
                        activity.recordEnd = System.currentTimeMillis();
                        activity.recorder.stop();

                    }
                    activity.voiceMode = false;
                } else {
                    AppUtils.showToast(activity.context, "录音时间太短！");
                }
        }
        // Returning false lets the view go on handling the touch, which allows its long-click
        // listener to fire.
        return false;
    }
}
