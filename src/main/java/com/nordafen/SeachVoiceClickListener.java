/*
 * The search icon acts as a toggle. With no text it opens the voice dialog; with text it clears
 * the field, which makes the text watcher switch back to voice mode.
 */
package com.nordafen;

import android.view.View;

import com.iflytek.cloud.ui.RecognizerDialog;

// 搜索语音按钮点击
class SeachVoiceClickListener implements View.OnClickListener {
  final SeachActivity activity;

  SeachVoiceClickListener(SeachActivity a) { activity = a; }

  @Override
  public void onClick(View v) {
    activity.historyList.setVisibility(View.GONE);
    if (!activity.voiceStarted) {
      if (activity.voiceDialog == null) {
        // Created once and then reused. The parameter is set only at creation, while the listener
        // is set before each show.
        activity.voiceDialog = new RecognizerDialog(activity.context, null);
        activity.voiceDialog.setParameter("asr_ptt", "0");
      }
      activity.voiceDialog.setListener(activity.voiceListener);
      activity.voiceDialog.show();
    } else {
      activity.searchInput.setText("");
    }
  }
}
