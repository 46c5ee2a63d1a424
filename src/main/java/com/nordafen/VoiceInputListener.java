/*
 * Takes the words out of each result from the iFlytek recognizer dialog and appends them to the
 * activity's description field. Recognition errors are ignored.
 */
package com.nordafen;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.nordafen.util.SpeechResultParser;

class VoiceInputListener implements RecognizerDialogListener {

	final AddArticlesActivity activity;

	VoiceInputListener(AddArticlesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(RecognizerResult results, boolean isLast) {
		// isLast is not checked, so each result chunk is appended in the order it arrives.
		String text = SpeechResultParser.extractWords(results
				.getResultString());
		activity.descEdit.append(text);
	}

	@Override
	public void onError(SpeechError error) {
	}

}
