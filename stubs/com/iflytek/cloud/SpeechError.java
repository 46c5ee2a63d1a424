// Stand-in for the iFlytek speech SDK (SpeechError), written for this project.
package com.iflytek.cloud;

/** A recognition error: a code and its description. */
public class SpeechError extends Exception {

	private final int errorCode;

	public SpeechError(int errorCode, String description) {
		super(description);
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorDescription() {
		return getMessage();
	}
}
