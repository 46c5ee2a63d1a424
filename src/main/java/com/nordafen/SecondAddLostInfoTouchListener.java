/*
 * Drives recording from raw touch events together with the long-click listener. On a fresh press
 * ACTION_DOWN arrives before the long press fires, so pendingUpload is normally still false, and
 * the long click then starts recording and sets it. ACTION_UP stamps the end time and stops the
 * recorder when a recording is pending, while a release before the long press shows a too-short
 * toast.
 */
package com.nordafen;

import android.view.MotionEvent;
import android.view.View;

import com.nordafen.util.AppUtils;

// 录音按钮触摸监听
class SecondAddLostInfoTouchListener implements View.OnTouchListener {
  final SecondAddLostInfoActivity activity;

  SecondAddLostInfoTouchListener(SecondAddLostInfoActivity a) { activity = a; }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        if (activity.pendingUpload) {
          if (activity.voiceRecorder != null) {
            activity.showVoiceAnim();
            activity.voiceRecorder.start();
          } else {
            activity.startRecord();
            if (activity.voiceRecorder != null) {
              activity.showVoiceAnim();
              activity.voiceRecorder.start();
            }
          }
        }
        break;
      case MotionEvent.ACTION_UP:
        if (activity.pendingUpload) {
          if (activity.voiceRecorder != null) {
            activity.hideVoiceAnim();
            activity.recordEndTime = System.currentTimeMillis();
            activity.voiceRecorder.stop();
          }
          // Reset here so the next press starts in the not-recording state.
          activity.pendingUpload = false;
        } else {
          AppUtils.showToast(activity.context, "录音时间太短！");
        }
        break;
    }
    // Returning false leaves the event to the view, which is what lets the long click still be
    // detected.
    return false;
  }
}
