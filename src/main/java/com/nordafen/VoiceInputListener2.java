/*
 * Appends speech recognition text to the article name field as results arrive from the recognizer
 * dialog.
 */
package com.nordafen;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.nordafen.util.SpeechResultParser;

/**
 * 语音输入物品名称
 */
class VoiceInputListener2 implements RecognizerDialogListener {
    final AddArticlesActivity activity;

    VoiceInputListener2(AddArticlesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(SpeechError arg0) {

    }

    @Override
    public void onResult(RecognizerResult results, boolean isLast) {
        // 解析听写结果
        String str = SpeechResultParser.extractWords(results.getResultString());
        // Text is appended rather than set, and isLast is not checked, so every partial result
        // adds to what is already typed.
        activity.itemNameEdit.append(str);
    }
}
