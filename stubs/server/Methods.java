// Stand-in backend (see BackendServer): the interface of one area's methods.
package server;

import com.google.gson.JsonObject;

/**
 * One area of the backend. handle answers the methods it knows into reply and returns true;
 * it returns false for every other methodName, so the next area is asked. param is the
 * request's paramStr object; files uploaded with the request are listed in it under
 * Store.UPLOADS (see Store.uploads).
 */
interface Methods {

	boolean handle(String methodName, JsonObject param, Reply reply, Store store);

	/** Puts the area's fixed data (dictionaries, site settings) into a freshly reset store. */
	default void seed(Store store) {
	}
}
