// Replacement of xUtils 2 (com.lidroid.xutils), written for this project: the running request that HttpUtils.send returns.
package com.lidroid.xutils.http;

import java.util.concurrent.ExecutionException;

public class HttpHandler<T> {

	private final Thread thread;

	public HttpHandler(Thread thread) {
		this.thread = thread;
	}

	/**
	 * Waits until the request is done and its result is handed to the main thread.
	 */
	public Object get() throws InterruptedException, ExecutionException {
		thread.join();
		return null;
	}
}
