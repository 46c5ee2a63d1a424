// Replacement of xUtils 2 (com.lidroid.xutils), written for this project: HTTP requests on java.net.HttpURLConnection
// (so the JVM's http.proxyHost/http.proxyPort reach them), run off the main thread, reported on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class HttpUtils {

	private static final int TIMEOUT = 15 * 1000;

	/**
	 * Sends the request on a new thread. The callback gets, on the main thread, onStart, then
	 * onLoading while the body goes out (isUploading true) and the reply comes in (false), then
	 * onSuccess with the reply body as result, or onFailure when the request fails or the status is 300 or more.
	 * POST and PUT send the params as a urlencoded body, or as multipart/form-data when a File was added;
	 * other methods send the String params as the query string. The returned handler's get() waits for the request.
	 */
	public <T> HttpHandler<T> send(HttpMethod method, String url, RequestParams params, RequestCallBack<T> callBack) {
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(callBack::onStart);
		// Each request gets its own new daemon thread in this stub, whereas xUtils 2 runs requests
		// on a shared thread pool, three threads by default.
		Thread thread = new Thread(new Request<T>(method, url, params, callBack, handler), "HttpUtils");
		thread.setDaemon(true);
		thread.start();
		return new HttpHandler<T>(thread);
	}

	private static final class Request<T> implements Runnable {
		private final HttpMethod method;
		private final String url;
		private final RequestParams params;
		private final RequestCallBack<T> callBack;
		private final Handler handler;
		private long lastLoading;

		Request(HttpMethod method, String url, RequestParams params, RequestCallBack<T> callBack, Handler handler) {
			this.method = method;
			this.url = url;
			this.params = params;
			this.callBack = callBack;
			this.handler = handler;
		}

		@Override
		@SuppressWarnings("unchecked")
		public void run() {
			try {
				final String body = execute();
				handler.post(() -> callBack.onSuccess(new ResponseInfo<T>((T) body)));
			} catch (Exception e) {
				final HttpException error = e instanceof HttpException ? (HttpException) e : new HttpException(e);
				handler.post(() -> callBack.onFailure(error, error.getMessage()));
			}
		}

		private String execute() throws IOException, HttpException {
			String charset = params != null && params.getCharset() != null ? params.getCharset() : "UTF-8";
			List<Map.Entry<String, Object>> bodyParams = params != null
					? params.getBodyParams() : Collections.<Map.Entry<String, Object>>emptyList();
			boolean hasBody = method == HttpMethod.POST || method == HttpMethod.PUT;
			String target = url;
			if (!hasBody && !bodyParams.isEmpty()) {
				target += (url.indexOf('?') < 0 ? "?" : "&") + urlEncoded(bodyParams, charset);
			}
			// The request is made once here, whereas xUtils 2 by default retries a failed request
			// up to three times.
			HttpURLConnection conn = (HttpURLConnection) new URL(target).openConnection();
			try {
				conn.setConnectTimeout(TIMEOUT);
				conn.setReadTimeout(TIMEOUT);
				conn.setRequestMethod(method.name());
				if (hasBody) {
					writeBody(conn, bodyParams, charset);
				}
				int code = conn.getResponseCode();
				if (code >= 300) {
					String reason = conn.getResponseMessage();
					throw new HttpException(reason != null ? reason : "HTTP " + code);
				}
				return readBody(conn);
			} finally {
				conn.disconnect();
			}
		}

		private void writeBody(HttpURLConnection conn, List<Map.Entry<String, Object>> bodyParams, String charset)
				throws IOException {
			boolean multipart = false;
			for (Map.Entry<String, Object> param : bodyParams) {
				multipart |= param.getValue() instanceof File;
			}
			// Each part is a byte[] or a File to copy.
			List<Object> parts = new ArrayList<Object>();
			if (multipart) {
				String boundary = "xUtilsBoundary" + Long.toHexString(System.nanoTime());
				conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
				for (Map.Entry<String, Object> param : bodyParams) {
					Object value = param.getValue();
					StringBuilder head = new StringBuilder("--").append(boundary)
							.append("\r\nContent-Disposition: form-data; name=\"").append(param.getKey()).append('"');
					if (value instanceof File) {
						head.append("; filename=\"").append(((File) value).getName())
								.append("\"\r\nContent-Type: application/octet-stream\r\n\r\n");
						parts.add(head.toString().getBytes(charset));
						parts.add(value);
					} else {
						head.append("\r\nContent-Type: text/plain; charset=").append(charset).append("\r\n\r\n");
						head.append(value == null ? "" : value);
						parts.add(head.toString().getBytes(charset));
					}
					parts.add("\r\n".getBytes(charset));
				}
				parts.add(("--" + boundary + "--\r\n").getBytes(charset));
			} else {
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + charset);
				parts.add(urlEncoded(bodyParams, charset).getBytes(charset));
			}
			long total = 0;
			for (Object part : parts) {
				total += part instanceof File ? ((File) part).length() : ((byte[]) part).length;
			}
			conn.setDoOutput(true);
			conn.setFixedLengthStreamingMode(total);
			long current = 0;
			OutputStream out = conn.getOutputStream();
			try {
				for (Object part : parts) {
					if (part instanceof File) {
						InputStream in = new FileInputStream((File) part);
						try {
							byte[] buffer = new byte[4096];
							int n;
							while ((n = in.read(buffer)) != -1) {
								out.write(buffer, 0, n);
								current += n;
								loading(total, current, true, false);
							}
						} finally {
							in.close();
						}
					} else {
						out.write((byte[]) part);
						current += ((byte[]) part).length;
					}
				}
			} finally {
				out.close();
			}
			loading(total, current, true, true);
		}

		private String readBody(HttpURLConnection conn) throws IOException {
			long total = conn.getContentLengthLong();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			InputStream in = conn.getInputStream();
			try {
				byte[] buffer = new byte[4096];
				int n;
				while ((n = in.read(buffer)) != -1) {
					body.write(buffer, 0, n);
					loading(total, body.size(), false, false);
				}
			} finally {
				in.close();
			}
			loading(total, body.size(), false, true);
			String charset = "UTF-8";
			String contentType = conn.getContentType();
			if (contentType != null && contentType.toLowerCase().contains("charset=")) {
				charset = contentType.substring(contentType.toLowerCase().indexOf("charset=") + 8).split(";")[0].trim();
			}
			return new String(body.toByteArray(), charset);
		}

		/** Reports progress at most once a second, and always when forced. */
		private void loading(final long total, final long current, final boolean isUploading, boolean force) {
			long now = System.currentTimeMillis();
			if (force || now - lastLoading >= 1000) {
				lastLoading = now;
				handler.post(() -> callBack.onLoading(total, current, isUploading));
			}
		}

		private static String urlEncoded(List<Map.Entry<String, Object>> bodyParams, String charset) throws IOException {
			StringBuilder query = new StringBuilder();
			for (Map.Entry<String, Object> param : bodyParams) {
				if (param.getValue() instanceof File) {
					continue;
				}
				if (query.length() > 0) {
					query.append('&');
				}
				query.append(URLEncoder.encode(param.getKey(), charset)).append('=');
				if (param.getValue() != null) {
					query.append(URLEncoder.encode((String) param.getValue(), charset));
				}
			}
			return query.toString();
		}
	}
}
