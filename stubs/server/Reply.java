// Stand-in backend (see BackendServer): the JSON answer of one request.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/** The reply body: "result", "message" and the data keys the app's parser reads. */
public class Reply {

	final JsonObject json = new JsonObject();

	Reply() {
		json.addProperty("result", false);
		json.addProperty("message", "");
	}

	/** result true with a message. */
	public Reply ok(String message) {
		json.addProperty("result", true);
		json.addProperty("message", message);
		return this;
	}

	/** result false with a message. */
	public Reply fail(String message) {
		json.addProperty("result", false);
		json.addProperty("message", message);
		return this;
	}

	/** Adds a data key: a String, Number, Boolean or JsonElement (null gives ""). */
	public Reply put(String key, Object value) {
		json.add(key, toJson(value));
		return this;
	}

	public JsonObject json() {
		return json;
	}

	static JsonElement toJson(Object value) {
		if (value == null || value instanceof JsonNull) {
			return new JsonPrimitive("");
		}
		if (value instanceof JsonElement) {
			return (JsonElement) value;
		}
		if (value instanceof Number) {
			return new JsonPrimitive((Number) value);
		}
		if (value instanceof Boolean) {
			return new JsonPrimitive((Boolean) value);
		}
		return new JsonPrimitive(value.toString());
	}
}
