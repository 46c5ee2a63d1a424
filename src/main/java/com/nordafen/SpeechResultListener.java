/*
 * Feeds speech recognition results from the iFlytek dialog into PublishInfoActivity's description
 * field, and errors are ignored.
 */
package com.nordafen;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.nordafen.util.SpeechResultParser;

class SpeechResultListener implements RecognizerDialogListener {

	final PublishInfoActivity activity;

	SpeechResultListener(PublishInfoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onError(SpeechError error) {
	}

	@Override
	public void onResult(RecognizerResult result, boolean isLast) {
		String text = SpeechResultParser.extractWords(result.getResultString());
		// Appending rather than setting keeps the text from earlier results when isLast is false.
		activity.descriptionEdit.append(text);
	}
}
