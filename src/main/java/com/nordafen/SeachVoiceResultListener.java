/*
 * Appends each dictated result to the search field, moves the cursor to its end, and sets
 * voiceStarted so the next icon tap clears the field instead of dictating.
 */
package com.nordafen;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.nordafen.util.SpeechResultParser;

// 搜索语音结果监听
class SeachVoiceResultListener implements RecognizerDialogListener {
  final SeachActivity activity;

  SeachVoiceResultListener(SeachActivity a) { activity = a; }

  @Override
  public void onError(SpeechError err) {}

  @Override
  public void onResult(RecognizerResult r, boolean b) {
    String str = SpeechResultParser.extractWords(r.getResultString());
    activity.searchInput.append(str);
    activity.searchInput.setSelection(activity.searchInput.length());
    activity.voiceStarted = true;
  }
}
