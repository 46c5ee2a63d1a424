/*
 * Appends each speech recognition result to the category search box after parsing it into plain
 * words. It then moves the cursor to the end and marks the search as having text. Errors are
 * ignored.
 */
package com.nordafen;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.nordafen.util.SpeechResultParser;

class SpeechRecognizerListener implements RecognizerDialogListener {

    SpeechRecognizerListener(ArticleCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(RecognizerResult results, boolean isLast) {
        // Runs for partial and final results alike; isLast is not checked, so each chunk is
        // appended in turn.
        String text = SpeechResultParser.extractWords(results.getResultString());
        activity.searchEdit.append(text);
        activity.searchEdit.setSelection(activity.searchEdit.length());
        activity.hasSearchText = true;
    }


    @Override
    public void onError(SpeechError speechError) {
    }

    final ArticleCategoryActivity activity;
}
