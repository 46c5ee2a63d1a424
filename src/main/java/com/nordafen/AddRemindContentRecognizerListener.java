/*
 * Receives speech-dialog results for the reminder content field, extracts the recognized words
 * from each result string and appends them; errors are ignored.
 */
package com.nordafen;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.nordafen.util.SpeechResultParser;

class AddRemindContentRecognizerListener implements RecognizerDialogListener {

	final AddRemindActivity activity;
	
	AddRemindContentRecognizerListener(AddRemindActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onError(SpeechError arg0) {
		
	}

	@Override
	public void onResult(RecognizerResult result, boolean isLast) {
		String temp = result.getResultString();  
        String text = SpeechResultParser.extractWords(temp);  
        // Appending lets several results, final or not, add up in the field.
        activity.contentEdit.append(text); 
	}

}
