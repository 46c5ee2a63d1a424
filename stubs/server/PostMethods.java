// Stand-in backend (see BackendServer): the methods of posts (ties), shows, heart words, comments and likes.
package server;

import com.google.gson.JsonObject;

class PostMethods implements Methods {

	public boolean handle(String methodName, JsonObject param, Reply reply, Store store) {
		return false;
	}
}
