/*
 * Receives speech recognition results for AddCategoryActivity and appends the recognised words to
 * its name field, ignoring errors.
 */
package com.nordafen;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.nordafen.util.SpeechResultParser;

class AddCategoryVoiceListener implements RecognizerDialogListener {

    AddCategoryVoiceListener(AddCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(SpeechError arg0) {
    }

    @Override
    public void onResult(RecognizerResult result, boolean isLast) {
        String text = result.getResultString();
        // Each callback appends its own words without checking isLast, so a phrase split over
        // several results builds up in order.
        String converted = SpeechResultParser.extractWords(text);
        activity.nameEdit.append(converted);

    }

    final AddCategoryActivity activity;
}
