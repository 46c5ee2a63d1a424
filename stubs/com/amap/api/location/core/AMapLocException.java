// Stand-in for the AMap location SDK's AMapLocException, written for this project: error code 0 means a good fix.
package com.amap.api.location.core;

public class AMapLocException extends Exception {

	private final int errorCode;

	public AMapLocException() {
		this.errorCode = 0;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
