/*
 * Starts voice recording on a long press, creating the recorder through startRecord() when none
 * exists, then notes the start time.
 */
package com.nordafen;

import android.view.View;

// 长按开始录音
class SecondAddLostInfoLongClickListener implements View.OnLongClickListener {
  final SecondAddLostInfoActivity activity;

  SecondAddLostInfoLongClickListener(SecondAddLostInfoActivity a) { activity = a; }

  @Override
  public boolean onLongClick(View v) {
    // pendingUpload tells the touch listener that a recording is running, so the next ACTION_UP
    // stops it.
    activity.pendingUpload = true;
    if (activity.voiceRecorder != null) {
      activity.showVoiceAnim();
      activity.voiceRecorder.start();
    } else {
      activity.startRecord();
      // startRecord() may leave the recorder null, so it is checked again before starting.
      if (activity.voiceRecorder != null) {
        activity.showVoiceAnim();
        activity.voiceRecorder.start();
      }
    }
    activity.recordStartTime = System.currentTimeMillis();
    return true;
  }
}
