/*
 * Receives speech recognition results for the category name field. Each result string is reduced
 * to plain words by SpeechResultParser and appended to categoryNameInput, so successive results
 * add up in the field. Errors are ignored.
 */
package com.nordafen;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.nordafen.util.SpeechResultParser;

class CategoryVoiceResultListener implements RecognizerDialogListener {
	final ChooseCategoryActivity activity;
	
	CategoryVoiceResultListener(ChooseCategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(SpeechError error) {
	}

	@Override
	public void onResult(RecognizerResult results, boolean isLast) {
		String text = SpeechResultParser.extractWords(results.getResultString());
		activity.categoryNameInput.append(text);
	}
}
