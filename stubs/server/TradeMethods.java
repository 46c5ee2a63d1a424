// Stand-in backend (see BackendServer): the methods of transfers, trade chats, bids, collects and sellers.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Second-hand listings, their comments, the bid chats and the messages list, reports and the
 * seller page. Collecting a transfer is ArticleMethods' saveCollect (collectType 4). Kinds and
 * fields kept:
 * transfers (userId = issuer, title, description, currentPrice, oriPrice, transferCategory,
 * newLevel, tel, isTelVisible, isDiscussPrice, issueAddress, city, newPhotoUrl = comma-joined
 * photo paths, transferStatus "1" on sale, articleId, viewNum), transfercomments (transferId,
 * senderId, receiverId, comment, toCommentId, voiceUrl, voiceLength), bids: every saveBidPrice
 * message, shared with OrderMethods (transferId, senderId, receiverId, toUserId, price, note,
 * chatorType, chatFlag "1" bid chat / "2" return chat, pid = the conversation id, isRead "1" once
 * its receiver saw it; OrderMethods.chatSaved is told of each),
 * reports (moduelId, reporter, content), transfercategories (trCategoryCode, trCategoryName).
 * It reads orders (pid, transferId, buyer, seller, orderStatus, dealAmount, orderSubmitTime,
 * finishTime, delayDate, rgid) and evaluates (evaluateReceiver, evaluateGrade 1..5) that
 * OrderMethods keeps; the trade messages list (findReturnGoodsInfoByUserId) is OrderMethods'.
 */
class TradeMethods implements Methods {

	/** Category code that stands for every category in searches. */
	static final String ALL_CATEGORIES = "206";

	public boolean handle(String methodName, JsonObject param, Reply reply, Store store) {
		switch (methodName) {
		case "saveTransferInfo":
			saveTransfer(param, reply, store);
			return true;
		case "updateTransferInfo":
			updateTransfer(param, reply, store);
			return true;
		case "deleteTransferInfoByTransferId":
			JsonObject t = transfer(param, reply, store);
			if (t != null) {
				store.list("transfers").remove(t);
				store.list("transfercomments").removeAll(store.findAll("transfercomments", "transferId", Store.str(t, "id")));
				reply.ok("删除成功");
			}
			return true;
		case "findTransferInfoByTransferId":
			transferDetail(param, reply, store);
			return true;
		case "findTransferInfoByIssuer":
			transfersByIssuer(param, reply, store);
			return true;
		case "findAllTransferCategory":
			JsonArray categories = new JsonArray();
			for (JsonObject c : store.list("transfercategories")) {
				categories.add(Store.pick(c, "id", "trCategoryCode", "trCategoryName"));
			}
			reply.ok("查询成功").put("ja", categories);
			return true;
		case "findCommentsByTransferId":
			comments(param, reply, store);
			return true;
		case "saveTransferComment":
			saveComment(param, reply, store);
			return true;
		case "deleteTransferCommentBytcId":
			JsonObject c = store.get("transfercomments", Store.str(param, "tcId"));
			if (c == null) {
				reply.fail("该留言不存在");
			} else {
				store.list("transfercomments").remove(c);
				reply.ok("删除成功");
			}
			return true;
		case "saveBidPrice":
			saveBid(param, reply, store);
			return true;
		case "findChats":
			chats(param, reply, store);
			return true;
		case "findInfoByUserId":
			messages(param, reply, store);
			return true;
		case "deleteTradeChatByPid":
			String userId = Store.str(param, "userId");
			List<JsonObject> gone = new ArrayList<>();
			for (JsonObject b : store.findAll("bids", "pid", Store.str(param, "pid"))) {
				if (userId.equals(Store.str(b, "senderId")) || userId.equals(Store.str(b, "receiverId"))) {
					gone.add(b);
				}
			}
			if (gone.isEmpty()) {
				reply.fail("该消息不存在");
			} else {
				store.list("bids").removeAll(gone);
				reply.ok("删除成功");
			}
			return true;
		case "addReport":
			if (Store.str(param, "content").trim().isEmpty()) {
				reply.fail("请您填写举报内容");
			} else if (store.user(Store.str(param, "reporter")) == null) {
				reply.fail("用户不存在");
			} else {
				store.add("reports", Store.pick(param, "moduelId", "reporter", "content"));
				reply.ok("举报成功");
			}
			return true;
		case "findSellerInfoByUserId":
			seller(param, reply, store);
			return true;
		default:
			return false;
		}
	}

	/** The transfer categories and the platform fee rate. */
	public void seed(Store store) {
		String[][] categories = { { "201", "数码产品" }, { "202", "家用电器" }, { "203", "服饰鞋包" }, { "204", "图书音像" },
				{ "205", "家居用品" }, { ALL_CATEGORIES, "全部分类" } };
		for (String[] one : categories) {
			JsonObject c = new JsonObject();
			c.addProperty("trCategoryCode", one[0]);
			c.addProperty("trCategoryName", one[1]);
			store.add("transfercategories", c);
		}
		store.config.addProperty("sysRate", "5");
	}

	// ---------------------------------------------------------------- transfers

	private void saveTransfer(JsonObject param, Reply reply, Store store) {
		if (AccountMethods.user(param, "userId", reply, store) == null) {
			return;
		}
		List<String> photos = paths(Store.str(param, "picRealUrl"));
		photos.addAll(Store.uploads(param, "image"));
		String error = check(param, photos);
		if (error != null) {
			reply.fail(error);
			return;
		}
		JsonObject t = new JsonObject();
		t.addProperty("userId", Store.str(param, "userId"));
		t.addProperty("articleId", Store.str(param, "articleId"));
		copy(param, t);
		t.addProperty("newPhotoUrl", String.join(",", photos));
		t.addProperty("transferStatus", Store.str(param, "transferStatus").isEmpty() ? "1" : Store.str(param, "transferStatus"));
		t.addProperty("viewNum", 0);
		store.add("transfers", t);
		reply.ok("发布成功").put("id", Store.str(t, "id"));
	}

	private void updateTransfer(JsonObject param, Reply reply, Store store) {
		JsonObject t = transfer(param, reply, store);
		if (t == null) {
			return;
		}
		if (!Store.str(t, "userId").equals(Store.str(param, "userId"))) {
			reply.fail("只能修改自己发布的转让");
			return;
		}
		List<String> photos = paths(Store.str(param, "articleUrls"));
		photos.addAll(Store.uploads(param, "image"));
		String error = check(param, photos);
		if (error != null) {
			reply.fail(error);
			return;
		}
		copy(param, t);
		t.addProperty("newPhotoUrl", String.join(",", photos));
		// the update screen reads resCode 500000 as success
		reply.ok("修改成功").put("resCode", "500000");
	}

	/** The fields both publishing and editing send; a blank isTelVisible shows the phone. */
	private static void copy(JsonObject param, JsonObject t) {
		for (String key : new String[] { "title", "description", "currentPrice", "oriPrice", "transferCategory", "newLevel",
				"tel", "isDiscussPrice", "issueAddress", "city" }) {
			t.addProperty(key, Store.str(param, key).trim());
		}
		t.addProperty("isTelVisible", "0".equals(Store.str(param, "isTelVisible")) ? "0" : "1");
	}

	private static String check(JsonObject param, List<String> photos) {
		if (Store.str(param, "title").trim().isEmpty()) {
			return "请输入标题";
		}
		if (photos.isEmpty()) {
			return "至少上传一张图片";
		}
		if (price(Store.str(param, "currentPrice")) < 0) {
			return "请输入正确的售价";
		}
		if (price(Store.str(param, "oriPrice")) < 0) {
			return "请输入正确的原价";
		}
		return null;
	}

	private void transferDetail(JsonObject param, Reply reply, Store store) {
		JsonObject t = transfer(param, reply, store);
		if (t == null) {
			return;
		}
		t.addProperty("viewNum", Store.num(t, "viewNum", 0) + 1);
		JsonObject issuer = store.get("users", Store.str(t, "userId"));
		String me = Store.str(param, "currentUserId");
		String pid = "0";
		for (JsonObject b : store.findAll("bids", "transferId", Store.str(t, "id"))) {
			if ("1".equals(Store.str(b, "chatFlag")) && (me.equals(Store.str(b, "senderId")) || me.equals(Store.str(b, "receiverId")))) {
				pid = Store.str(b, "pid");
			}
		}
		reply.ok("查询成功");
		for (String key : new String[] { "id", "title", "description", "currentPrice", "oriPrice", "newLevel", "tel",
				"isDiscussPrice", "newPhotoUrl", "articleId", "transferCategory", "transferStatus", "isTelVisible",
				"issueAddress", "viewNum" }) {
			reply.put(key, Store.str(t, key));
		}
		reply.put("issueTimeConvert", Store.str(t, "createTime")).put("transferCategoryName", categoryName(store, t))
				.put("url", "www.server.example/share/transfer/" + Store.str(t, "id"))
				.put("iconUrl", Store.str(issuer, "protrait")).put("mobile", Store.str(issuer, "mobile"))
				.put("issuer", Store.str(t, "userId")).put("issuerName", name(issuer)).put("pid", pid);
	}

	/** Tab 1: my transfers on sale; 2: orders of my transfers; 3: my orders; 4: orders under return. */
	private void transfersByIssuer(JsonObject param, Reply reply, Store store) {
		if (AccountMethods.user(param, "userId", reply, store) == null) {
			return;
		}
		String me = Store.str(param, "userId");
		String tab = Store.str(param, "transferStatus");
		List<JsonObject> items = new ArrayList<>();
		if ("1".equals(tab)) {
			for (JsonObject t : store.findAll("transfers", "userId", me)) {
				if ("1".equals(Store.str(t, "transferStatus"))) {
					items.add(transferItem(t, store));
				}
			}
			Collections.reverse(items);
		} else {
			// orders I sold (2) or bought (3), without those under return, which are all in 4
			JsonArray rows = new JsonArray();
			if (!"3".equals(tab)) {
				rows.addAll(OrderMethods.orderRows(store, me, false));
			}
			if (!"2".equals(tab)) {
				rows.addAll(OrderMethods.orderRows(store, me, true));
			}
			for (JsonElement row : rows) {
				if (Store.num(row.getAsJsonObject(), "orderStatus", 0) >= 10 == "4".equals(tab)) {
					items.add(row.getAsJsonObject());
				}
			}
		}
		reply.ok("查询成功").put("jsAry", Store.array(Store.page(items, Store.num(param, "page", 1), Store.num(param, "pageSize", 0))))
				.put("nordafenIncomeRate", rate(store));
	}

	/** The TransferList "jsAry" keys of a transfer. */
	private static JsonObject transferItem(JsonObject t, Store store) {
		JsonObject item = Store.pick(t, "id", "title", "description", "currentPrice", "oriPrice", "transferCategory", "newLevel",
				"newPhotoUrl", "isTelVisible", "issueAddress", "city", "tel", "viewNum");
		item.addProperty("issuer", Store.str(t, "userId"));
		item.addProperty("transferCategoryName", categoryName(store, t));
		item.addProperty("intervalTime", Store.interval(Store.str(t, "createTime")));
		return item;
	}

	// ---------------------------------------------------------------- comments

	private void comments(JsonObject param, Reply reply, Store store) {
		JsonObject t = transfer(param, reply, store);
		if (t == null) {
			return;
		}
		List<JsonObject> all = new ArrayList<>(store.findAll("transfercomments", "transferId", Store.str(t, "id")));
		Collections.reverse(all);
		JsonArray ja = new JsonArray();
		for (JsonObject c : Store.page(all, Store.num(param, "page", 1), Store.num(param, "pageSize", 0))) {
			ja.add(comment(c, store));
		}
		reply.ok("查询成功").put("commentNum", all.size()).put("scJA", ja);
	}

	private static JsonObject comment(JsonObject c, Store store) {
		JsonObject sender = store.get("users", Store.str(c, "senderId"));
		JsonObject receiver = store.get("users", Store.str(c, "receiverId"));
		JsonObject item = Store.pick(c, "senderId", "receiverId", "comment", "toCommentId", "voiceUrl", "voiceLength",
				"transferId");
		item.addProperty("tcId", Store.str(c, "id"));
		item.addProperty("senderName", name(sender));
		item.addProperty("senderIconUrl", Store.str(sender, "protrait"));
		item.addProperty("receiverName", name(receiver));
		item.addProperty("receiverIconUrl", Store.str(receiver, "protrait"));
		item.addProperty("commentTimeConvert", Store.str(c, "createTime"));
		return item;
	}

	private void saveComment(JsonObject param, Reply reply, Store store) {
		JsonObject t = transfer(param, reply, store);
		if (t == null || AccountMethods.user(param, "senderId", reply, store) == null) {
			return;
		}
		List<String> voices = Store.uploads(param, "voice");
		if (Store.str(param, "comment").trim().isEmpty() && voices.isEmpty()) {
			reply.fail("请输入留言内容");
			return;
		}
		JsonObject c = new JsonObject();
		c.addProperty("transferId", Store.str(t, "id"));
		c.addProperty("senderId", Store.str(param, "senderId"));
		c.addProperty("receiverId", Store.str(param, "receiveId").isEmpty() ? Store.str(t, "userId") : Store.str(param, "receiveId"));
		c.addProperty("comment", Store.str(param, "comment").trim());
		String to = Store.str(param, "toCommentId");
		c.addProperty("toCommentId", to.isEmpty() ? "0" : to);
		c.addProperty("voiceUrl", voices.isEmpty() ? "" : voices.get(0));
		c.addProperty("voiceLength", voices.isEmpty() ? "" : Store.str(param, "voiceLength"));
		store.add("transfercomments", c);
		reply.ok("留言成功").put("jo", comment(c, store));
	}

	// ---------------------------------------------------------------- bids and chats

	/** One chat message; pid "0" or blank joins the two users' conversation on the transfer, or starts one. */
	private void saveBid(JsonObject param, Reply reply, Store store) {
		String sender = Store.str(param, "senderId");
		String receiver = Store.str(param, "receiverId");
		String type = Store.str(param, "chatorType");
		String flag = Store.str(param, "chatFlag").isEmpty() ? "1" : Store.str(param, "chatFlag");
		if (store.get("users", sender) == null || store.get("users", receiver) == null) {
			reply.fail("用户不存在");
			return;
		}
		if (sender.equals(receiver)) {
			reply.fail("不能给自己出价");
			return;
		}
		if ("1".equals(flag) && Arrays.asList("1", "2", "3").contains(type) && price(Store.str(param, "price")) <= 0) {
			reply.fail("请输入正确的价格");
			return;
		}
		String transferId = Store.str(param, "transferId");
		String pid = Store.str(param, "pid");
		if (pid.isEmpty() || "0".equals(pid)) {
			pid = "";
			for (JsonObject b : store.findAll("bids", "transferId", transferId)) {
				if (flag.equals(Store.str(b, "chatFlag")) && pair(b, sender, receiver)) {
					pid = Store.str(b, "pid");
				}
			}
			pid = pid.isEmpty() ? store.nextId() : pid;
		}
		JsonObject b = new JsonObject();
		b.addProperty("transferId", transferId);
		b.addProperty("senderId", sender);
		b.addProperty("receiverId", receiver);
		b.addProperty("toUserId", receiver);
		b.addProperty("price", Store.str(param, "price"));
		b.addProperty("note", Store.str(param, "note"));
		b.addProperty("chatorType", type);
		b.addProperty("chatFlag", flag);
		b.addProperty("pid", pid);
		b.addProperty("isRead", "0");
		store.add("bids", b);
		OrderMethods.chatSaved(store, b);
		reply.ok("发送成功").put("pid", pid);
	}

	private static boolean pair(JsonObject b, String one, String other) {
		String chator = Store.str(b, "senderId");
		String receiver = Store.str(b, "receiverId");
		return chator.equals(one) && receiver.equals(other) || chator.equals(other) && receiver.equals(one);
	}

	/** The conversation of two users on a transfer, newest first, grouped by day; the user's part marked read. */
	private void chats(JsonObject param, Reply reply, Store store) {
		String me = Store.str(param, "userId");
		String transferId = Store.str(param, "transferId");
		List<JsonObject> thread = new ArrayList<>();
		for (JsonObject b : store.findAll("bids", "transferId", transferId)) {
			if ("1".equals(Store.str(b, "chatFlag")) && pair(b, Store.str(param, "chator"), Store.str(param, "chatReceiver"))) {
				thread.add(0, b);
			}
		}
		if (thread.isEmpty()) {
			reply.fail("没有聊天记录");
			return;
		}
		JsonObject t = store.get("transfers", transferId);
		JsonObject issuer = store.get("users", Store.str(t, "userId"));
		String pid = Store.str(thread.get(0), "pid");
		String buyer = Store.str(t, "userId").equals(Store.str(thread.get(0), "senderId")) ? Store.str(thread.get(0), "receiverId")
				: Store.str(thread.get(0), "senderId");
		JsonObject order = store.find("orders", "pid", pid);
		String deal = Store.str(order, "dealAmount");
		for (int i = thread.size() - 1; i >= 0; i--) {
			if ("3".equals(Store.str(thread.get(i), "chatorType"))) {
				deal = Store.str(thread.get(i), "price");
			}
		}
		JsonObject jo = t == null ? new JsonObject() : Store.pick(t, "id", "title", "oriPrice", "currentPrice", "isTelVisible", "tel");
		jo.addProperty("transferIconUrl", MainMethods.firstPhoto(t));
		jo.addProperty("issuer", Store.str(t, "userId"));
		jo.addProperty("issuerName", name(issuer));
		jo.addProperty("iconUrl", Store.str(issuer, "protrait"));
		jo.addProperty("sysRate", rate(store));
		jo.addProperty("dealAmount", deal.isEmpty() ? Store.str(t, "currentPrice") : deal);
		jo.addProperty("buyer", buyer);
		if (order != null) {
			jo.addProperty("orderId", Store.str(order, "id"));
		}
		Map<String, JsonArray> days = new LinkedHashMap<>();
		for (JsonObject b : thread) {
			if (me.equals(Store.str(b, "toUserId"))) {
				b.addProperty("isRead", "1");
			}
			String day = Store.str(b, "createTime").length() >= 10 ? Store.str(b, "createTime").substring(0, 10) : "";
			days.computeIfAbsent(day, k -> new JsonArray()).add(chat(b, store));
		}
		JsonArray groups = new JsonArray();
		for (Map.Entry<String, JsonArray> day : days.entrySet()) {
			JsonObject group = new JsonObject();
			group.addProperty("converttime", day.getKey());
			group.add("ja", day.getValue());
			groups.add(group);
		}
		reply.ok("查询成功").put("jo", jo).put("jA1", groups);
	}

	/** The Info keys of one message. */
	private static JsonObject chat(JsonObject b, Store store) {
		JsonObject chator = store.get("users", Store.str(b, "senderId"));
		JsonObject receiver = store.get("users", Store.str(b, "receiverId"));
		JsonObject item = Store.pick(b, "transferId", "price", "chatorType", "pid");
		item.addProperty("chartId", Store.str(b, "id"));
		item.addProperty("chatContent", Store.str(b, "note"));
		item.addProperty("chator", Store.str(b, "senderId"));
		item.addProperty("chatReceiver", Store.str(b, "receiverId"));
		item.addProperty("chatTime", Store.str(b, "createTime"));
		item.addProperty("chatReceiverName", name(receiver));
		item.addProperty("chatReceiverIconUrl", Store.str(receiver, "protrait"));
		item.addProperty("chatorName", name(chator));
		item.addProperty("chatorIconUrl", Store.str(chator, "protrait"));
		return item;
	}

	/** The user's conversations of a chat flag, each newest first, the newest conversation first. */
	private static List<List<JsonObject>> threads(Store store, String me, String flag) {
		Map<String, List<JsonObject>> byPid = new LinkedHashMap<>();
		List<JsonObject> all = new ArrayList<>(store.list("bids"));
		Collections.reverse(all);
		for (JsonObject b : all) {
			if (flag.equals(Store.str(b, "chatFlag")) && (me.equals(Store.str(b, "senderId")) || me.equals(Store.str(b, "receiverId")))) {
				byPid.computeIfAbsent(Store.str(b, "pid"), k -> new ArrayList<>()).add(b);
			}
		}
		return new ArrayList<>(byPid.values());
	}

	/** The Message / TradeInfo keys of a conversation: its newest message, the other user and the unread count. */
	private static JsonObject threadItem(List<JsonObject> thread, String me, Store store) {
		JsonObject last = thread.get(0);
		JsonObject first = thread.get(thread.size() - 1);
		String other = me.equals(Store.str(last, "senderId")) ? Store.str(last, "receiverId") : Store.str(last, "senderId");
		JsonObject otherUser = store.get("users", other);
		int unread = 0;
		for (JsonObject b : thread) {
			unread += me.equals(Store.str(b, "toUserId")) && !"1".equals(Store.str(b, "isRead")) ? 1 : 0;
		}
		JsonObject item = Store.pick(last, "transferId", "price", "chatorType", "pid");
		item.addProperty("chatContent", Store.str(last, "note"));
		item.addProperty("id", Store.str(last, "pid"));
		item.addProperty("chartId", Store.str(first, "senderId"));
		item.addProperty("chartReceiver", Store.str(first, "receiverId"));
		item.addProperty("chatTime", Store.str(last, "createTime"));
		item.addProperty("chatTimeCovert", Store.interval(Store.str(last, "createTime")));
		item.addProperty("count", unread);
		item.addProperty("nickName", name(otherUser));
		item.addProperty("iconUrl", MainMethods.firstPhoto(store.get("transfers", Store.str(last, "transferId"))));
		return item;
	}

	/** The messages screen: the return chats' summary ("jorge", type 2) and the bid conversations ("ja", type 1). */
	private void messages(JsonObject param, Reply reply, Store store) {
		if (AccountMethods.user(param, "userId", reply, store) == null) {
			return;
		}
		String me = Store.str(param, "userId");
		JsonObject jorge = new JsonObject();
		List<List<JsonObject>> returns = threads(store, me, "2");
		if (!returns.isEmpty()) {
			JsonObject last = threadItem(returns.get(0), me, store);
			int unread = 0;
			for (List<JsonObject> thread : returns) {
				unread += Store.num(threadItem(thread, me, store), "count", 0);
			}
			jorge.addProperty("id", Store.str(last, "pid"));
			jorge.addProperty("nickname", "交易消息");
			jorge.addProperty("chatContent", Store.str(last, "chatContent"));
			jorge.addProperty("chatTime", Store.str(last, "chatTime"));
			jorge.addProperty("chatTimeCovert", Store.str(last, "chatTimeCovert"));
			jorge.addProperty("type", "2");
			jorge.addProperty("count", unread);
		}
		JsonArray ja = new JsonArray();
		for (List<JsonObject> thread : threads(store, me, "1")) {
			JsonObject item = threadItem(thread, me, store);
			item.addProperty("type", "1");
			ja.add(item);
		}
		reply.ok("查询成功").put("jorge", jorge).put("ja", ja);
	}

	// ---------------------------------------------------------------- seller

	private void seller(JsonObject param, Reply reply, Store store) {
		JsonObject u = AccountMethods.user(param, "userId", reply, store);
		if (u == null) {
			return;
		}
		String id = Store.str(u, "id");
		String me = Store.str(param, "currentUserId");
		List<JsonObject> evaluates = store.findAll("evaluates", "evaluateReceiver", id);
		int good = 0;
		for (JsonObject e : evaluates) {
			good += Store.num(e, "evaluateGrade", 0) >= 4 ? 1 : 0;
		}
		JsonArray transfers = new JsonArray();
		List<JsonObject> mine = new ArrayList<>(store.findAll("transfers", "userId", id));
		Collections.reverse(mine);
		for (JsonObject t : mine) {
			if (!"1".equals(Store.str(t, "transferStatus"))) {
				continue;
			}
			boolean collected = false;
			for (JsonObject c : store.findAll("collects", "userId", me)) {
				collected |= "4".equals(Store.str(c, "collectType")) && Store.str(t, "id").equals(Store.str(c, "transferId"));
			}
			JsonObject item = new JsonObject();
			item.addProperty("id", Store.str(t, "id"));
			item.addProperty("title", Store.str(t, "title"));
			item.addProperty("currentPrice", (int) Math.round(price(Store.str(t, "currentPrice"))));
			item.addProperty("oriPrice", (int) Math.round(price(Store.str(t, "oriPrice"))));
			item.addProperty("iconUrl", Store.str(u, "protrait"));
			item.addProperty("urls", Store.str(t, "newPhotoUrl"));
			item.addProperty("commetSize", store.findAll("transfercomments", "transferId", Store.str(t, "id")).size());
			item.addProperty("isCollected", collected ? "yes" : "");
			transfers.add(item);
		}
		reply.ok("查询成功").put("nickName", name(u)).put("iconUrl", Store.str(u, "protrait"))
				.put("evaluateSize", evaluates.size()).put("wellRate", evaluates.isEmpty() ? 0 : good / evaluates.size())
				.put("transfers", transfers);
	}

	// ---------------------------------------------------------------- helpers

	private static JsonObject transfer(JsonObject param, Reply reply, Store store) {
		JsonObject t = store.get("transfers", Store.str(param, "transferId"));
		if (t == null) {
			reply.fail("该转让信息不存在");
		}
		return t;
	}

	private static String categoryName(Store store, JsonObject t) {
		JsonObject c = store.find("transfercategories", "trCategoryCode", Store.str(t, "transferCategory"));
		return Store.str(c, "trCategoryName");
	}

	/** A user's shown name: nick name, else user name, else mobile. */
	static String name(JsonObject u) {
		return u == null ? "" : MainMethods.first(u, "nickName", "userName", "mobile");
	}

	private static String rate(Store store) {
		String rate = Store.str(store.config, "sysRate");
		return rate.isEmpty() ? "0" : rate;
	}

	private static List<String> paths(String joined) {
		List<String> list = new ArrayList<>();
		for (String p : joined.split(",")) {
			if (!p.trim().isEmpty()) {
				list.add(p.trim());
			}
		}
		return list;
	}

	/** A price; -1 when it is not a number. */
	static double price(String s) {
		try {
			return Double.parseDouble(s.trim());
		} catch (NumberFormatException e) {
			return -1;
		}
	}
}
