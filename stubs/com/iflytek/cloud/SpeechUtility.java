// Stand-in for the iFlytek speech SDK (SpeechUtility), written for this project: nothing is sent to a cloud.
package com.iflytek.cloud;

import android.content.Context;

/** Holds the app id the app registers; recognition itself is done by ui.RecognizerDialog. */
public class SpeechUtility {

	private static SpeechUtility utility;

	private final String params;

	private SpeechUtility(String params) {
		this.params = params;
	}

	public static synchronized SpeechUtility createUtility(Context context, String params) {
		utility = new SpeechUtility(params);
		return utility;
	}
}
