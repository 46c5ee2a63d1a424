// Stand-in for the app's backend (phoneServlet, phoneImgUploadServlet, phoneVoiceServlet and the photo hosts), written for this project.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A small HTTP server on 127.0.0.1 that answers every request of the app from one Store. The app
 * reaches it through the JVM proxy settings (http.proxyHost=127.0.0.1, http.proxyPort=port()), so
 * requests arrive with the whole URL in the request line and are routed on the path, for every
 * host: .../servlet/phoneServlet, phoneImgUploadServlet and phoneVoiceServlet (GET query, or POST
 * urlencoded or multipart with type, methodName, servletType, paramStr and files) are answered by
 * the area Methods; .../web/jsp/common/help.jsp and secury.jsp answer a plain help page and a
 * plain security-centre page; a GET of any other path
 * serves the stored file named by its last segment.
 * It reads requests itself rather than with com.sun.net.httpserver, because the app sends
 * paramStr unencoded in GET queries ({"userName":"..."}), which that server refuses.
 */
public class BackendServer {

	private final ServerSocket socket;
	private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
		Thread t = new Thread(r, "backend");
		t.setDaemon(true);
		return t;
	});
	private final Store store = new Store();
	private final Methods[] areas = { new AccountMethods(), new MainMethods(), new ArticleMethods(),
			new DonateMethods(), new LostMethods(), new PostMethods(), new TradeMethods(), new OrderMethods() };

	private BackendServer(int port) throws IOException {
		for (Methods m : areas) {
			store.seeders.add(m);
		}
		store.reset();
		socket = new ServerSocket();
		socket.setReuseAddress(true);
		socket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
		pool.execute(this::acceptLoop);
	}

	/** Starts a server on port (0 = any free port). */
	public static BackendServer start(int port) {
		try {
			return new BackendServer(port);
		} catch (IOException e) {
			throw new IllegalStateException("backend cannot listen on " + port, e);
		}
	}

	public int port() {
		return socket.getLocalPort();
	}

	public Store store() {
		return store;
	}

	public void stop() {
		try {
			socket.close();
		} catch (IOException e) {
			// closing anyway
		}
		pool.shutdownNow();
	}

	public static void main(String[] args) throws InterruptedException {
		BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
		System.out.println("backend listening on 127.0.0.1:" + server.port()
				+ " (run the app with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + server.port() + ")");
		Thread.currentThread().join(); // the server's threads are daemons
	}

	private void acceptLoop() {
		while (!socket.isClosed()) {
			try {
				Socket s = socket.accept();
				pool.execute(() -> serve(s));
			} catch (IOException e) {
				// socket closed by stop()
			}
		}
	}

	private void serve(Socket s) {
		try (Socket sock = s) {
			sock.setSoTimeout(60000);
			InputStream in = new BufferedInputStream(sock.getInputStream());
			OutputStream out = sock.getOutputStream();
			String requestLine = readLine(in);
			if (requestLine == null || requestLine.trim().isEmpty()) {
				return;
			}
			Map<String, String> headers = new HashMap<>();
			for (String line = readLine(in); line != null && !line.isEmpty(); line = readLine(in)) {
				int colon = line.indexOf(':');
				if (colon > 0) {
					headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
				}
			}
			if ("100-continue".equalsIgnoreCase(headers.get("expect"))) {
				out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
				out.flush();
			}
			byte[] body = readBody(in, headers);
			// method SP target SP version; the target may hold raw spaces, so cut at the first and last space
			int first = requestLine.indexOf(' ');
			int last = requestLine.lastIndexOf(' ');
			String method = requestLine.substring(0, Math.max(first, 0));
			String target = last > first ? requestLine.substring(first + 1, last) : requestLine.substring(first + 1);
			respond(out, method, target, headers, body);
		} catch (IOException e) {
			// client went away
		}
	}

	private void respond(OutputStream out, String method, String target, Map<String, String> headers, byte[] body)
			throws IOException {
		String path = target;
		String query = "";
		if (path.startsWith("http://") || path.startsWith("https://")) {
			int slash = path.indexOf('/', path.indexOf("://") + 3);
			path = slash < 0 ? "/" : path.substring(slash);
		}
		int q = path.indexOf('?');
		if (q >= 0) {
			query = path.substring(q + 1);
			path = path.substring(0, q);
		}
		if (path.endsWith("/servlet/phoneServlet") || path.endsWith("/servlet/phoneImgUploadServlet")
				|| path.endsWith("/servlet/phoneVoiceServlet")) {
			Map<String, String> fields = new HashMap<>();
			List<Object[]> files = new ArrayList<>();
			parseForm(query, fields);
			String type = headers.getOrDefault("content-type", "").toLowerCase(Locale.ROOT);
			if (type.startsWith("multipart/")) {
				parseMultipart(body, headers.get("content-type"), fields, files);
			} else if (body.length > 0) {
				parseForm(new String(body, StandardCharsets.ISO_8859_1), fields);
			}
			send(out, 200, "application/json;charset=UTF-8", dispatch(fields, files));
			return;
		}
		if (path.endsWith("/web/jsp/common/help.jsp")) {
			send(out, 200, "text/html;charset=UTF-8", ("<html><head><meta charset=\"UTF-8\"><title>使用帮助</title></head><body>"
					+ "<h3>使用帮助</h3><p>主界面下方的标签进入各功能。</p></body></html>").getBytes(StandardCharsets.UTF_8));
			return;
		}
		if (path.endsWith("/web/jsp/common/secury.jsp")) {
			send(out, 200, "text/html;charset=UTF-8", ("<html><head><meta charset=\"UTF-8\"><title>安全中心</title></head><body>"
					+ "<h3>安全中心</h3><p>请绑定手机和邮箱，找回密码时用得到。</p><p>请定期修改密码，不要把密码告诉别人。</p>"
					+ "</body></html>").getBytes(StandardCharsets.UTF_8));
			return;
		}
		File file = "GET".equals(method) ? store.file(decode(path, false)) : null;
		if (file == null) {
			send(out, 404, "text/plain;charset=UTF-8", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
		} else {
			send(out, 200, contentType(file.getName()), Files.readAllBytes(file.toPath()));
		}
	}

	/** Stores the uploaded files, then asks the areas in order; unknown names answer result false. */
	private byte[] dispatch(Map<String, String> fields, List<Object[]> files) {
		Reply reply = new Reply();
		String methodName = fields.getOrDefault("methodName", "");
		synchronized (store) { // one request at a time: the methods need no locking
			try {
				String paramStr = fields.getOrDefault("paramStr", "");
				JsonObject param = paramStr.trim().isEmpty() ? new JsonObject() : new JsonParser().parse(paramStr).getAsJsonObject();
				JsonArray uploads = new JsonArray();
				for (Object[] f : files) {
					JsonObject up = new JsonObject();
					up.addProperty("field", (String) f[0]);
					up.addProperty("name", (String) f[1]);
					up.addProperty("path", store.saveFile((String) f[1], (byte[]) f[2]));
					uploads.add(up);
				}
				if (uploads.size() > 0) {
					param.add(Store.UPLOADS, uploads);
				}
				boolean handled = false;
				for (int i = 0; i < areas.length && !handled && !methodName.isEmpty(); i++) {
					handled = areas[i].handle(methodName, param, reply, store);
				}
				if (!handled && methodName.isEmpty() && uploads.size() > 0) {
					List<String> paths = Store.uploads(param, null);
					reply.ok("上传成功").put("iconUrl", paths.get(0)).put("urls", String.join(",", paths));
				} else if (!handled) {
					reply.fail("未知的方法：" + methodName);
				}
			} catch (RuntimeException e) {
				e.printStackTrace();
				reply.fail("服务器处理出错：" + e.getMessage());
			}
		}
		return reply.json().toString().getBytes(StandardCharsets.UTF_8);
	}

	private static void send(OutputStream out, int code, String type, byte[] body) throws IOException {
		String head = "HTTP/1.1 " + code + (code == 200 ? " OK" : " Not Found") + "\r\nContent-Type: " + type
				+ "\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n";
		out.write(head.getBytes(StandardCharsets.ISO_8859_1));
		out.write(body);
		out.flush();
	}

	private static String contentType(String name) {
		String n = name.toLowerCase(Locale.ROOT);
		if (n.endsWith(".png")) {
			return "image/png";
		}
		if (n.endsWith(".jpg") || n.endsWith(".jpeg")) {
			return "image/jpeg";
		}
		if (n.endsWith(".gif")) {
			return "image/gif";
		}
		if (n.endsWith(".amr")) {
			return "audio/amr";
		}
		if (n.endsWith(".mp3")) {
			return "audio/mpeg";
		}
		if (n.endsWith(".apk")) {
			return "application/vnd.android.package-archive";
		}
		return "application/octet-stream";
	}

	/** One header line, bytes taken as ISO-8859-1 (so raw UTF-8 survives until decode). */
	private static String readLine(InputStream in) throws IOException {
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		int b;
		while ((b = in.read()) != -1 && b != '\n') {
			if (b != '\r') {
				line.write(b);
			}
		}
		return b == -1 && line.size() == 0 ? null : new String(line.toByteArray(), StandardCharsets.ISO_8859_1);
	}

	private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
			for (int size; (size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0; readLine(in)) {
				body.write(in.readNBytes(size));
			}
			for (String line = readLine(in); line != null && !line.isEmpty(); line = readLine(in)) {
				// trailers
			}
		} else if (headers.containsKey("content-length")) {
			body.write(in.readNBytes(Integer.parseInt(headers.get("content-length"))));
		}
		return body.toByteArray();
	}

	/** Adds the pairs of a query or urlencoded body (its chars are bytes, see readLine). */
	private static void parseForm(String form, Map<String, String> fields) {
		for (String pair : form.split("&")) {
			if (!pair.isEmpty()) {
				int eq = pair.indexOf('=');
				String key = decode(eq < 0 ? pair : pair.substring(0, eq), true);
				fields.put(key, eq < 0 ? "" : decode(pair.substring(eq + 1), true));
			}
		}
	}

	/** Percent-decodes as UTF-8, keeping a '%' that starts no escape (the app sends some queries raw). */
	private static String decode(String s, boolean plusIsSpace) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '%' && i + 2 < s.length() && isHex(s.charAt(i + 1)) && isHex(s.charAt(i + 2))) {
				bytes.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
				i += 2;
			} else if (c == '+' && plusIsSpace) {
				bytes.write(' ');
			} else if (c < 256) {
				bytes.write(c);
			} else {
				byte[] b = String.valueOf(c).getBytes(StandardCharsets.UTF_8);
				bytes.write(b, 0, b.length);
			}
		}
		return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
	}

	private static boolean isHex(char c) {
		return Character.digit(c, 16) >= 0;
	}

	/** Splits a multipart body into text fields and files ({field, file name, bytes}). */
	private static void parseMultipart(byte[] body, String contentType, Map<String, String> fields, List<Object[]> files) {
		String boundary = null;
		for (String p : contentType.split(";")) {
			p = p.trim();
			if (p.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
				boundary = p.substring(9).replace("\"", "");
			}
		}
		if (boundary == null) {
			return;
		}
		byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int pos = indexOf(body, delimiter, 0);
		while (pos >= 0) {
			int start = pos + delimiter.length;
			if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
				break;
			}
			start = indexOf(body, "\r\n".getBytes(StandardCharsets.ISO_8859_1), start) + 2;
			int next = indexOf(body, delimiter, start);
			if (start < 2 || next < 0) {
				break;
			}
			int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			if (headEnd < 0 || headEnd > next) {
				break;
			}
			String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
			int dataEnd = next - 2 >= headEnd + 4 ? next - 2 : headEnd + 4;
			byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, dataEnd);
			String name = headerParam(head, "name");
			String fileName = headerParam(head, "filename");
			if (name != null && fileName != null) {
				files.add(new Object[] { name, fileName.isEmpty() ? name : fileName, data });
			} else if (name != null) {
				fields.put(name, new String(data, StandardCharsets.UTF_8));
			}
			pos = next;
		}
	}

	private static String headerParam(String head, String key) {
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?i)[;\\s]" + key + "=\"([^\"]*)\"").matcher(head);
		return m.find() ? m.group(1) : null;
	}

	private static int indexOf(byte[] data, byte[] sought, int from) {
		outer: for (int i = Math.max(from, 0); i <= data.length - sought.length; i++) {
			for (int j = 0; j < sought.length; j++) {
				if (data[i + j] != sought[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}
}
