// Stand-in for the iFlytek speech SDK (RecognizerResult), written for this project.
package com.iflytek.cloud;

/** One recognition result: the JSON text in iFlytek's "ws"/"cw"/"w" form. */
public class RecognizerResult {

	private final String resultString;

	public RecognizerResult(String resultString) {
		this.resultString = resultString;
	}

	public String getResultString() {
		return resultString;
	}
}
