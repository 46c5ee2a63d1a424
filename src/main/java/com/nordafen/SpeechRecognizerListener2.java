/*
 * Adds speech recognition results to the donate description field; errors are ignored and leave
 * the text unchanged.
 */
package com.nordafen;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.nordafen.util.SpeechResultParser;

/**
 * Speech recognition callback for donate description.
 */
class SpeechRecognizerListener2 implements RecognizerDialogListener {
    final AddDonateActivity activity;

    SpeechRecognizerListener2(AddDonateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(RecognizerResult arg0, boolean arg1) {
        // The words are appended, not set, so earlier results and typed text stay in the field.
        String text = SpeechResultParser.extractWords(arg0.getResultString());
        activity.descriptionEdit.append(text);
    }

    @Override
    public void onError(SpeechError arg0) {
    }
}
