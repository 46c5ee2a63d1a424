// Replacement of xUtils 2 (com.lidroid.xutils), written for this project: the body parameters of an HttpUtils request.
package com.lidroid.xutils.http;

import java.io.File;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RequestParams {

	private final String charset;
	/** Name and value (a String or a File) of each body parameter, in the order added. */
	private final List<Map.Entry<String, Object>> bodyParams = new ArrayList<Map.Entry<String, Object>>();

	public RequestParams(String charset) {
		this.charset = charset;
	}

	public void addBodyParameter(String name, String value) {
		bodyParams.add(new AbstractMap.SimpleEntry<String, Object>(name, value));
	}

	/** A file parameter makes the request multipart/form-data. */
	public void addBodyParameter(String name, File file) {
		bodyParams.add(new AbstractMap.SimpleEntry<String, Object>(name, file));
	}

	public String getCharset() {
		return charset;
	}

	public List<Map.Entry<String, Object>> getBodyParams() {
		return bodyParams;
	}
}
