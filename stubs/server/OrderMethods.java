// Stand-in backend (see BackendServer): the methods of orders, addresses, wallet and bills.
package server;

import com.google.gson.JsonObject;

class OrderMethods implements Methods {

	public boolean handle(String methodName, JsonObject param, Reply reply, Store store) {
		return false;
	}
}
