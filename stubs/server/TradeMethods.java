// Stand-in backend (see BackendServer): the methods of transfers, trade chats, bids, collects and sellers.
package server;

import com.google.gson.JsonObject;

class TradeMethods implements Methods {

	public boolean handle(String methodName, JsonObject param, Reply reply, Store store) {
		return false;
	}
}
