// Stand-in backend (see BackendServer): the data the backend keeps while it runs.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Records (JsonObject) by kind ("users", "articles", "schedules", ...), each with a unique numeric
 * "id" and a "createTime"; the check codes sent; the site settings; the uploaded files. The
 * server calls the methods one at a time, so the methods need no locking.
 */
public class Store {

	/** The param key under which BackendServer lists a request's uploaded files. */
	public static final String UPLOADS = "_uploads";
	/** The URL path under which uploaded files are stored and served (any host). */
	public static final String UPLOAD_PATH = "/img/upload/";

	private final Map<String, List<JsonObject>> kinds = new HashMap<>();
	private long lastId;
	/** Codes sent by getCheckCode / sendVermodeToEmail, by mobile, user name or email. */
	final Map<String, String> codes = new HashMap<>();
	/** Site settings: consultQQ, consultTel, consultTelForSmallMsg. */
	public final JsonObject config = new JsonObject();
	final File uploadDir;
	final List<Methods> seeders = new ArrayList<>();

	public Store() {
		try {
			uploadDir = Files.createTempDirectory("backend-uploads").toFile();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		uploadDir.deleteOnExit();
	}

	/** Empties the store and puts back the areas' fixed data. */
	public synchronized void reset() {
		kinds.clear();
		codes.clear();
		for (String key : new ArrayList<>(config.keySet())) {
			config.remove(key);
		}
		File[] files = uploadDir.listFiles();
		if (files != null) {
			for (File f : files) {
				f.delete();
			}
		}
		for (Methods m : seeders) {
			m.seed(this);
		}
	}

	/** The live list of a kind's records, oldest first. */
	public List<JsonObject> list(String kind) {
		return kinds.computeIfAbsent(kind, k -> new ArrayList<>());
	}

	/** Stores a record, giving it a new "id" and a "createTime" unless it has them. */
	public JsonObject add(String kind, JsonObject record) {
		if (!record.has("id")) {
			record.addProperty("id", nextId());
		}
		if (!record.has("createTime")) {
			record.addProperty("createTime", now());
		}
		list(kind).add(record);
		return record;
	}

	public String nextId() {
		return String.valueOf(++lastId);
	}

	/** The record of a kind with this "id", or null. */
	public JsonObject get(String kind, String id) {
		return find(kind, "id", id);
	}

	/** The first record whose field has this value (compared as strings), or null. */
	public JsonObject find(String kind, String field, String value) {
		for (JsonObject o : list(kind)) {
			if (value != null && value.equals(str(o, field)) && o.has(field)) {
				return o;
			}
		}
		return null;
	}

	/** The records whose field has this value, oldest first. */
	public List<JsonObject> findAll(String kind, String field, String value) {
		List<JsonObject> found = new ArrayList<>();
		for (JsonObject o : list(kind)) {
			if (value != null && o.has(field) && value.equals(str(o, field))) {
				found.add(o);
			}
		}
		return found;
	}

	public boolean remove(String kind, String id) {
		return list(kind).remove(get(kind, id));
	}

	/** The user whose id, userName, mobile or email is key, or null. */
	public JsonObject user(String key) {
		if (key == null || key.isEmpty()) {
			return null;
		}
		for (String field : new String[] { "id", "userName", "mobile", "email" }) {
			JsonObject u = find("users", field, key);
			if (u != null) {
				return u;
			}
		}
		return null;
	}

	/** The last check code sent to a mobile, user name or email (for tests), or null. */
	public String code(String who) {
		return codes.get(who);
	}

	/** Stores an uploaded file and returns the path it is served at (UPLOAD_PATH + stored name). */
	public String saveFile(String name, byte[] data) {
		String safe = name == null ? "" : name.replaceAll(".*[/\\\\]", "").replaceAll("[^A-Za-z0-9._-]", "_");
		String stored = nextId() + "_" + (safe.isEmpty() ? "file" : safe);
		try {
			Files.write(new File(uploadDir, stored).toPath(), data);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return UPLOAD_PATH + stored;
	}

	/** The stored file named by the last segment of a URL path (a "_small" thumbnail is the file itself), or null. */
	public File file(String path) {
		String name = path.substring(path.lastIndexOf('/') + 1);
		File f = new File(uploadDir, name);
		if (!f.isFile()) {
			f = new File(uploadDir, name.replace("_small.", "."));
		}
		return !name.isEmpty() && f.isFile() ? f : null;
	}

	/** The paths of the files uploaded with a request; type "image", "voice" or null for all. */
	public static List<String> uploads(JsonObject param, String type) {
		List<String> paths = new ArrayList<>();
		if (param.has(UPLOADS)) {
			for (JsonElement e : param.getAsJsonArray(UPLOADS)) {
				String path = e.getAsJsonObject().get("path").getAsString();
				if (type == null || type.equals("voice") == isVoice(path)) {
					paths.add(path);
				}
			}
		}
		return paths;
	}

	static boolean isVoice(String path) {
		return path.toLowerCase(Locale.ROOT).matches(".*\\.(amr|mp3|wav|aac|m4a|3gp|ogg|spx|pcm)$");
	}

	/** Page (1-based) of pageSize entries; pageSize < 1 gives the whole list. */
	public static <T> List<T> page(List<T> list, int page, int pageSize) {
		if (pageSize < 1) {
			return new ArrayList<>(list);
		}
		int from = Math.max(page - 1, 0) * pageSize;
		return new ArrayList<>(list.subList(Math.min(from, list.size()), Math.min(from + pageSize, list.size())));
	}

	/** A field as a string; "" when absent or null. */
	public static String str(JsonObject o, String key) {
		JsonElement e = o == null ? null : o.get(key);
		if (e == null || e.isJsonNull()) {
			return "";
		}
		return e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	/** A field as an int; def when absent or not a number. */
	public static int num(JsonObject o, String key, int def) {
		try {
			return Integer.parseInt(str(o, key).trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	/** A copy of the keys of a record that it has (absent keys stay absent). */
	public static JsonObject pick(JsonObject record, String... keys) {
		JsonObject copy = new JsonObject();
		for (String key : keys) {
			if (record.has(key)) {
				copy.add(key, record.get(key));
			}
		}
		return copy;
	}

	public static JsonArray array(List<JsonObject> items) {
		JsonArray a = new JsonArray();
		for (JsonObject o : items) {
			a.add(o);
		}
		return a;
	}

	public static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** How long ago a "yyyy-MM-dd HH:mm:ss" time was, the way lists show it ("3分钟前"). */
	public static String interval(String time) {
		long ago;
		try {
			ago = (new Date().getTime() - new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime()) / 60000;
		} catch (ParseException e) {
			return "";
		}
		if (ago < 1) {
			return "刚刚";
		}
		if (ago < 60) {
			return ago + "分钟前";
		}
		if (ago < 24 * 60) {
			return ago / 60 + "小时前";
		}
		return ago / (24 * 60) + "天前";
	}

	private static final String LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";
	/** Where each letter's characters start among the GB2312 level-1 characters (sorted by pinyin). */
	private static final int[] GB2312_STARTS = { 45217, 45253, 45761, 46318, 46826, 47010, 47297, 47614, 48119, 49062,
			49324, 49896, 50371, 50614, 50622, 50906, 51387, 51446, 52218, 52698, 52980, 53689, 54481, 55290 };

	/** The upper-case initial of a name (the pinyin initial of a common Chinese character), or "#". */
	public static String firstLetter(String name) {
		if (name == null || name.isEmpty()) {
			return "#";
		}
		char c = name.charAt(0);
		if (c < 128) {
			return Character.isLetter(c) ? String.valueOf(Character.toUpperCase(c)) : "#";
		}
		byte[] gb = String.valueOf(c).getBytes(Charset.forName("GB2312"));
		int code = gb.length == 2 ? (gb[0] & 0xff) * 256 + (gb[1] & 0xff) : 0;
		for (int i = 0; i < LETTERS.length(); i++) {
			if (code >= GB2312_STARTS[i] && code < GB2312_STARTS[i + 1]) {
				return String.valueOf(LETTERS.charAt(i));
			}
		}
		return "#";
	}
}
