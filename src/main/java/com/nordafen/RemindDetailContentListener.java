/*
 * Appends dictated text to the reminder's content field as each recognition result arrives.
 * Recognition errors are dropped.
 */
package com.nordafen;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.nordafen.util.SpeechResultParser;

// 内容语音听写
class RemindDetailContentListener implements RecognizerDialogListener {
  final RemindDetailActivity activity;

  RemindDetailContentListener(RemindDetailActivity a) { activity = a; }

  @Override
  public void onError(SpeechError err) {}

  @Override
  public void onResult(RecognizerResult r, boolean b) {
    // SpeechResultParser first reduces the raw result string to words. append keeps earlier text,
    // so several results build up rather than replace each other.
    String str = SpeechResultParser.extractWords(r.getResultString());
    activity.contentInput.append(str);
  }
}
