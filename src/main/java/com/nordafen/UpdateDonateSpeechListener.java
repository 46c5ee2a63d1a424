/*
 * Appends text recognized by the speech dialog to the description field. Each result string is
 * parsed for its words and added after what is already typed; errors are ignored.
 */
package com.nordafen;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.nordafen.util.SpeechResultParser;

/** 设置语音回调 */
class UpdateDonateSpeechListener implements RecognizerDialogListener {

	final UpdateDonateActivity activity;

	UpdateDonateSpeechListener(UpdateDonateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(SpeechError arg0) {

	}

	@Override
	public void onResult(RecognizerResult results, boolean arg1) {
		String result = results.getResultString();
		String text = SpeechResultParser.extractWords(result);
		// append keeps the earlier text, so several results in a row add up in the field.
		activity.etDesc.append(text);
	}
}
