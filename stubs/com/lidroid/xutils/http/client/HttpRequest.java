// Replacement of xUtils 2 (com.lidroid.xutils), written for this project: holds the HTTP methods HttpUtils.send takes.
package com.lidroid.xutils.http.client;

public class HttpRequest {

	public enum HttpMethod {
		GET, POST, PUT, HEAD, DELETE, OPTIONS, TRACE
	}
}
