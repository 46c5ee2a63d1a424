// Replacement of xUtils 2 (com.lidroid.xutils), written for this project: the reply that RequestCallBack.onSuccess gets.
package com.lidroid.xutils.http;

public final class ResponseInfo<T> {

	/** The response body, as a String. */
	public final T result;

	public ResponseInfo(T result) {
		this.result = result;
	}
}
