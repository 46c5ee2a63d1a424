/*
 * Finishes a recording when a message with what 2 arrives. A zero-length recording only shows a
 * too-short toast. Otherwise the length is computed, the voice UI switches to its recorded state
 * if the file has content, and the recorder and both timestamps are cleared.
 */
package com.nordafen;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.nordafen.util.AppUtils;
import com.nordafen.util.StringUtils;

// 录音结束处理Handler
class SecondAddLostInfoHandler extends Handler {
  final SecondAddLostInfoActivity activity;

  SecondAddLostInfoHandler(SecondAddLostInfoActivity a) { activity = a; }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 2:
        if (activity.recordEndTime - activity.recordStartTime == 0) {
          AppUtils.showToast(activity.context, "录音时间太短！");
        } else {
          // A length is stored only when both timestamps are set.
          if (activity.recordStartTime != 0 && activity.recordEndTime != 0) {
            activity.voiceLength = StringUtils.toSecondsCeil(activity.recordEndTime
                - activity.recordStartTime);
          }
          if (activity.voiceFile != null && activity.voiceFile.length() > 0) {
            activity.voicePanel.setVisibility(View.GONE);
            activity.deleteVoiceIcon.setVisibility(View.VISIBLE);
            activity.playIcon.setImageResource(R.drawable.login2_08_08);
            activity.hasVoice = true;
          }
          // Clearing the recorder makes the next long press create a fresh one through
          // startRecord(), and the zeroed times get ready for the next measurement.
          activity.voiceRecorder = null;
          activity.recordEndTime = 0;
          activity.recordStartTime = 0;
        }
        break;
    }
  }
}
