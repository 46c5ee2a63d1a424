/*
 * Appends speech-recognition output to the transfer description field; recognition errors are
 * ignored.
 */
package com.nordafen;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.nordafen.util.SpeechResultParser;

class VoiceResultListener implements RecognizerDialogListener {
	final UpdateTransferActivity activity;

	VoiceResultListener(UpdateTransferActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(SpeechError error) {
	}

	@Override
	public void onResult(RecognizerResult result, boolean isLast) {
		// Each result chunk is parsed into plain words and appended, so successive chunks build up
		// the text in order rather than replacing it.
		String source = SpeechResultParser.extractWords(result
				.getResultString());
		activity.descriptionEdit.append(source);
	}
}
