/*
 * Receives results from the speech recognizer dialog. The words extracted by SpeechResultParser
 * are appended to the search input, the cursor is moved to the end and the activity's listening
 * flag is set.
 */
package com.nordafen;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.nordafen.util.SpeechResultParser;

class ChooseArticleSpeechListener implements RecognizerDialogListener {
    final ChooseArticleActivity activity;

    ChooseArticleSpeechListener(ChooseArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(RecognizerResult recognizerResult, boolean arg1) {
        String text = SpeechResultParser.extractWords(recognizerResult.getResultString());
        activity.searchInput.append(text);
        activity.searchInput.setSelection(activity.searchInput.length());
        activity.listening = true;
    }

    /**
     * Recognition errors are ignored and leave the search input unchanged.
     */
    @Override
    public void onError(SpeechError arg0) {
    }
}
