/*
 * Appends recognised speech from the recognizer dialog to the edit screen's title field;
 * recognition errors are ignored.
 */
package com.nordafen;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.nordafen.util.SpeechResultParser;

/**
 * EditArticleActivity 讯飞语音识别
 */
class SecondSpeechTextAppendListener implements RecognizerDialogListener {

    final EditArticleActivity activity;

    SecondSpeechTextAppendListener(EditArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(SpeechError error) {
    }

    @Override
    public void onResult(RecognizerResult result, boolean isLast) {

        String text = SpeechResultParser.extractWords(result.getResultString());
        // Every result callback is appended whatever the value of isLast, so text from several
        // results builds up in the title.
        activity.titleEdit.append(text);
    }
}
