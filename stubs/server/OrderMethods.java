// Stand-in backend (see BackendServer): the methods of orders, addresses, wallet and bills.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Kinds kept: "orders" (buyer, seller, transferId, num, price, dealAmount, addressId, orderStatus,
 * orderCode, delayDate, deliveryType, deliveryCorp, deliveryCode, deliveryAmount, deliveryName,
 * tel, detail, zipCode = the address when ordered, title, oriPrice, currentPrice, newPhotoUrl =
 * the transfer when ordered, pid, rgid = its return, buyerVisible / sellerVisible "0" = removed
 * from that party's list); order status "0" unpaid, "2" paid, "4" shipped, "6" received, "8"
 * evaluated, "-1" expired, "-2" cancelled, "10" returning, "12" returned. "addresses" (userId,
 * province, city, country, detailAddr, zipCode, deliveryName, tel, isDefault "1");
 * "wallet" (userId, remainMoney = the balance, withdraw = withdrawn so far, transferSumIncome,
 * alipayId, alipayCode, alipayName, alipayTel); "withdraws" (userId, amount, status 申请 / 取消 /
 * 处理 / 驳回 / 到账, toAccountId, turnAccountTime, getAccountTime); "evaluates" (orderId,
 * evaluater, evaluateReceiver, transferId, evaluateGrade, evaluateDesc); "returns" (orderId,
 * transferId, pid, buyer, seller, returnDesc, returnerAmount, nordafenAmount, returnAmount, urls,
 * status = chatorType of its last step, prevStatus = the order status before it); "appeals"
 * (userId, orderId, transferId, appealDesc, urls); "hiddenbills" (userId, style, itemId).
 * Trade chats are TradeMethods' "bids" records (transferId, senderId, receiverId, price, note,
 * pid, chatFlag "2" = a return discussion, chatorType, toUserId, isRead), saved by its
 * saveBidPrice, which calls chatSaved; a return request opens its discussion with one. The
 * buyer pays into the site; the seller is paid the deal amount less the site's fee (config
 * "sysRate", a whole percent, which TradeMethods seeds) when the buyer confirms receipt.
 * Replies carry the keys of OrderDetailBean, MyDeliveryAddress(List), Wallet, GetWalletList,
 * BillListBean, ReturnMoneyList, ReturnMessageList, TradeInfoList, BuyerCommentList, BaseEntity.
 */
class OrderMethods implements Methods {

	/** The balance a withdrawal needs at least. */
	static final String WITHDRAW_STANDARD = "10";
	/** Hours a shipped order waits for the buyer before it counts as received. */
	static final String CANCEL_HOURS = "240";

	public boolean handle(String methodName, JsonObject param, Reply reply, Store store) {
		switch (methodName) {
		case "saveOrder":
			saveOrder(param, reply, store);
			return true;
		case "findOrderById":
			findOrder(param, reply, store);
			return true;
		case "payForOrder":
			payForOrder(param, reply, store);
			return true;
		case "setOrderStatus":
			setOrderStatus(param, reply, store);
			return true;
		case "confirmedDelivery":
			confirmDelivery(param, reply, store);
			return true;
		case "confirmedReceivedDelivery":
			confirmReceived(param, reply, store);
			return true;
		case "orderDelayToReceiverGoods":
			delay(param, reply, store);
			return true;
		case "deleteOrderById":
			hideOrder(param, reply, store, true);
			return true;
		case "makeOrderVisibelById":
			hideOrder(param, reply, store, false);
			return true;
		case "saveEvaluate":
			saveEvaluate(param, reply, store);
			return true;
		case "findSellerEvaluatesByUserId":
			findEvaluates(param, reply, store);
			return true;
		case "findDefaultAddress":
			findDefaultAddress(param, reply, store);
			return true;
		case "findDeliveryAddressByUserId":
			findAddresses(param, reply, store);
			return true;
		case "saveDeliveryAddress":
			saveAddress(param, reply, store, null);
			return true;
		case "updateDeliveryAddress": {
			JsonObject a = store.get("addresses", Store.str(param, "id"));
			if (a == null) {
				reply.fail("收货地址不存在");
			} else {
				saveAddress(param, reply, store, a);
			}
			return true;
		}
		case "deleteDeliveryAddressById":
			if (store.remove("addresses", Store.str(param, "id"))) {
				reply.ok("删除成功");
			} else {
				reply.fail("收货地址不存在");
			}
			return true;
		case "saveRerurnGoods":
			saveReturn(param, reply, store);
			return true;
		case "findTradeChatsInfoByPid":
			findReturnChats(param, reply, store);
			return true;
		case "findReturnGoodsInfoByUserId":
			findReturns(param, reply, store);
			return true;
		case "saveAppeal":
			saveAppeal(param, reply, store);
			return true;
		case "findWalletByUserId":
			findWallet(param, reply, store);
			return true;
		case "bangAlipay":
			bindAlipay(param, reply, store);
			return true;
		case "getWithdraw":
			withdraw(param, reply, store);
			return true;
		case "cancelWithdraw":
			cancelWithdraw(param, reply, store);
			return true;
		case "getAccountList":
			accountList(param, reply, store);
			return true;
		case "deleteAccountItem":
			deleteAccountItem(param, reply, store);
			return true;
		default:
			return false;
		}
	}

	// ---- orders ----

	private void saveOrder(JsonObject param, Reply reply, Store store) {
		String buyer = Store.str(param, "buyer");
		String seller = Store.str(param, "seller");
		JsonObject transfer = store.get("transfers", Store.str(param, "transferId"));
		JsonObject address = store.get("addresses", Store.str(param, "addressId"));
		if (store.get("users", buyer) == null) {
			reply.fail("用户不存在");
		} else if (transfer == null) {
			reply.fail("该物品不存在");
		} else if (buyer.equals(seller)) {
			reply.fail("不能购买自己发布的物品");
		} else if (address == null || !buyer.equals(Store.str(address, "userId"))) {
			reply.fail("请添加收货地址");
		} else if (money(Store.str(param, "dealAmount")) <= 0) {
			reply.fail("成交价格不正确");
		} else {
			JsonObject o = Store.pick(param, "buyer", "seller", "transferId", "num", "price", "dealAmount", "addressId");
			o.addProperty("orderStatus", "0");
			o.addProperty("delayDate", "0");
			o.addProperty("pid", conversation(store, Store.str(param, "transferId"), buyer, seller));
			o.addProperty("deliveryName", Store.str(address, "deliveryName"));
			o.addProperty("tel", Store.str(address, "tel"));
			o.addProperty("zipCode", Store.str(address, "zipCode"));
			o.addProperty("detail", Store.str(address, "province") + Store.str(address, "city")
					+ Store.str(address, "country") + Store.str(address, "detailAddr"));
			for (String key : new String[] { "title", "oriPrice", "currentPrice", "newPhotoUrl" }) {
				o.addProperty(key, Store.str(transfer, key));
			}
			store.add("orders", o);
			o.addProperty("orderCode", Store.str(o, "createTime").replaceAll("[^0-9]", "") + Store.str(o, "id"));
			reply.ok("下单成功").put("orderId", Store.str(o, "id"));
		}
	}

	/** The pid of the buyer's and seller's bid chat on the transfer, or "0". */
	private static String conversation(Store store, String transferId, String buyer, String seller) {
		String pid = "0";
		for (JsonObject b : store.findAll("bids", "transferId", transferId)) {
			String from = Store.str(b, "senderId");
			String to = Store.str(b, "receiverId");
			if ("1".equals(Store.str(b, "chatFlag")) && (from.equals(buyer) && to.equals(seller) || from.equals(seller) && to.equals(buyer))) {
				pid = Store.str(b, "pid");
			}
		}
		return pid;
	}

	private void findOrder(JsonObject param, Reply reply, Store store) {
		JsonObject o = store.get("orders", Store.str(param, "id"));
		if (o == null) {
			reply.fail("订单不存在");
			return;
		}
		JsonObject seller = store.get("users", Store.str(o, "seller"));
		JsonObject transfer = store.get("transfers", Store.str(o, "transferId"));
		JsonObject order = Store.pick(o, "transferId", "pid", "delayDate", "title", "oriPrice", "currentPrice",
				"orderStatus", "buyer", "orderCode", "dealAmount", "deliveryType", "deliveryCorp", "deliveryCode",
				"deliveryAmount", "deliveryName", "tel", "detail", "zipCode");
		order.addProperty("sellerNickname", Store.str(seller, "nickName"));
		order.addProperty("mobile", Store.str(seller, "mobile"));
		order.addProperty("iconUrl", Store.str(seller, "protrait"));
		order.addProperty("issuer", Store.str(o, "seller"));
		order.addProperty("isTelVisible", transfer == null ? "0" : Store.str(transfer, "isTelVisible"));
		order.addProperty("transferIconUrl", firstPhoto(o));
		order.addProperty("orderSubmitTime", Store.str(o, "createTime"));
		order.addProperty("amount", Store.str(o, "dealAmount"));
		order.addProperty("sysRate", rate(store));
		reply.ok("查询成功").put("order", order);
	}

	/**
	 * The buyer pays an unpaid order: with useBalance "1" the wallet pays what it holds, up to the
	 * deal amount, and amount is the rest (paid through Alipay), or the whole deal amount when the
	 * wallet pays it all; with useBalance "0" amount is the whole deal amount.
	 */
	private void payForOrder(JsonObject param, Reply reply, Store store) {
		JsonObject o = store.get("orders", Store.str(param, "orderId"));
		if (o == null) {
			reply.fail("订单不存在");
			return;
		}
		if (!Store.str(o, "buyer").equals(Store.str(param, "userId"))) {
			reply.fail("只有买家可以付款");
			return;
		}
		if (!"0".equals(Store.str(o, "orderStatus"))) {
			reply.fail("该订单不是待付款订单");
			return;
		}
		double deal = money(Store.str(o, "dealAmount"));
		JsonObject wallet = wallet(store, Store.str(o, "buyer"));
		double fromWallet = "1".equals(Store.str(param, "useBalance")) ? Math.min(money(Store.str(wallet, "remainMoney")), deal) : 0;
		double expected = fromWallet < deal ? deal - fromWallet : deal;
		if (Math.abs(money(Store.str(param, "amount")) - expected) > 0.005) {
			reply.fail("付款金额不正确");
			return;
		}
		add(wallet, "remainMoney", -fromWallet);
		o.addProperty("orderStatus", "2");
		o.addProperty("payTime", Store.now());
		o.addProperty("tradeNo", Store.str(param, "tradeNo"));
		reply.ok("付款成功").put("remainMoney", Store.str(wallet, "remainMoney"));
	}

	/** The status changes the order list asks for: cancel an unpaid order, receive when the wait is over. */
	private void setOrderStatus(JsonObject param, Reply reply, Store store) {
		JsonObject o = store.get("orders", Store.str(param, "orderId"));
		String status = Store.str(param, "status");
		String now = Store.str(o, "orderStatus");
		if (o == null) {
			reply.fail("订单不存在");
		} else if ("-2".equals(status) && "0".equals(now)) {
			o.addProperty("orderStatus", "-2");
			reply.ok("订单已取消");
		} else if ("6".equals(status) && "4".equals(now)) {
			received(o, store);
			reply.ok("已确认收货");
		} else {
			reply.fail("订单状态不允许该操作");
		}
	}

	/** orderStatus "4": the seller ships the order; "10": the buyer sends the returned goods back. */
	private void confirmDelivery(JsonObject param, Reply reply, Store store) {
		JsonObject o = store.get("orders", Store.str(param, "orderId"));
		String user = Store.str(param, "userId");
		String target = Store.str(param, "orderStatus");
		if (o == null) {
			reply.fail("订单不存在");
		} else if ("4".equals(target)) {
			if (!user.equals(Store.str(o, "seller"))) {
				reply.fail("只有卖家可以发货");
			} else if (!"2".equals(Store.str(o, "orderStatus"))) {
				reply.fail("该订单不是待发货订单");
			} else {
				for (String key : new String[] { "deliveryCorp", "deliveryAmount", "deliveryType", "deliveryCode" }) {
					o.addProperty(key, Store.str(param, key));
				}
				o.addProperty("orderStatus", "4");
				o.addProperty("shipTime", Store.now());
				reply.ok("发货成功");
			}
		} else if ("10".equals(target)) {
			JsonObject r = store.get("returns", Store.str(o, "rgid"));
			if (!user.equals(Store.str(o, "buyer")) || r == null) {
				reply.fail("只有申请退货的买家可以退回物品");
			} else if (!"10".equals(Store.str(o, "orderStatus"))) {
				reply.fail("该订单不在退货中");
			} else {
				for (String key : new String[] { "deliveryCorp", "deliveryAmount", "deliveryType", "deliveryCode" }) {
					r.addProperty(key, Store.str(param, key));
				}
				r.addProperty("status", "5");
				reply.ok("发货成功");
			}
		} else {
			reply.fail("订单状态不允许该操作");
		}
	}

	/** orderStatus "6": the buyer receives the order; "12": the seller receives the returned goods. */
	private void confirmReceived(JsonObject param, Reply reply, Store store) {
		JsonObject o = store.get("orders", Store.str(param, "orderId"));
		String user = Store.str(param, "userId");
		String target = Store.str(param, "orderStatus");
		if (o == null) {
			reply.fail("订单不存在");
		} else if ("6".equals(target)) {
			if (!user.equals(Store.str(o, "buyer"))) {
				reply.fail("只有买家可以确认收货");
			} else if (!"4".equals(Store.str(o, "orderStatus"))) {
				reply.fail("该订单不是待收货订单");
			} else {
				received(o, store);
				reply.ok("确认收货成功");
			}
		} else if ("12".equals(target)) {
			JsonObject r = store.get("returns", Store.str(o, "rgid"));
			if (!user.equals(Store.str(o, "seller")) || r == null) {
				reply.fail("只有卖家可以确认收到退货");
			} else if (!"10".equals(Store.str(o, "orderStatus"))) {
				reply.fail("该订单不在退货中");
			} else {
				add(wallet(store, Store.str(o, "buyer")), "remainMoney", money(Store.str(r, "returnAmount")));
				add(wallet(store, Store.str(o, "seller")), "remainMoney", money(Store.str(r, "returnerAmount")));
				o.addProperty("orderStatus", "12");
				r.addProperty("status", "8");
				r.addProperty("finishTime", Store.now());
				reply.ok("确认收货成功");
			}
		} else {
			reply.fail("订单状态不允许该操作");
		}
	}

	/** The buyer has the goods: the seller is paid the deal amount less the site's fee. */
	private static void received(JsonObject o, Store store) {
		double income = money(Store.str(o, "dealAmount")) * (100 - money(rate(store))) / 100;
		JsonObject wallet = wallet(store, Store.str(o, "seller"));
		add(wallet, "remainMoney", income);
		add(wallet, "transferSumIncome", income);
		o.addProperty("orderStatus", "6");
		o.addProperty("receiveTime", Store.now());
	}

	private void delay(JsonObject param, Reply reply, Store store) {
		JsonObject o = store.get("orders", Store.str(param, "orderId"));
		if (o == null) {
			reply.fail("订单不存在");
		} else if (!"4".equals(Store.str(o, "orderStatus"))) {
			reply.fail("该订单不是待收货订单");
		} else if (!"0".equals(Store.str(o, "delayDate"))) {
			reply.fail("只能延迟一次");
		} else {
			o.addProperty("delayDate", "1");
			reply.ok("已延迟收货");
		}
	}

	/** Takes a finished order off the buyer's list (deleteOrderById) or off the caller's list. */
	private void hideOrder(JsonObject param, Reply reply, Store store, boolean buyerList) {
		JsonObject o = store.get("orders", Store.str(param, "orderId"));
		if (o == null) {
			reply.fail("订单不存在");
			return;
		}
		String status = Store.str(o, "orderStatus");
		if (!status.equals("6") && !status.equals("8") && !status.equals("12") && !status.startsWith("-")) {
			reply.fail("交易未完成，不能删除");
			return;
		}
		boolean seller = !buyerList && Store.str(o, "seller").equals(Store.str(param, "userId"));
		o.addProperty(seller ? "sellerVisible" : "buyerVisible", "0");
		reply.ok("删除成功");
	}

	/**
	 * The rows of a user's orders as bought (asBuyer) or sold, newest first, with the keys that
	 * TransferList reads from "jsAry" (for findTransferInfoByIssuer, transferStatus 3 and 4).
	 */
	static JsonArray orderRows(Store store, String userId, boolean asBuyer) {
		List<JsonObject> found = store.findAll("orders", asBuyer ? "buyer" : "seller", userId);
		Collections.reverse(found);
		JsonArray rows = new JsonArray();
		for (JsonObject o : found) {
			if ("0".equals(Store.str(o, asBuyer ? "buyerVisible" : "sellerVisible"))) {
				continue;
			}
			JsonObject buyer = store.get("users", Store.str(o, "buyer"));
			JsonObject seller = store.get("users", Store.str(o, "seller"));
			JsonObject transfer = store.get("transfers", Store.str(o, "transferId"));
			JsonObject row = Store.pick(o, "title", "currentPrice", "oriPrice", "dealAmount", "orderStatus", "delayDate",
					"newPhotoUrl", "buyer", "rgid");
			row.addProperty("id", Store.str(o, "transferId"));
			row.addProperty("orderId", Store.str(o, "id"));
			row.addProperty("pid", Store.str(o, "pid"));
			row.addProperty("pid1", Store.str(o, "pid"));
			row.addProperty("issuer", Store.str(o, "seller"));
			row.addProperty("tel", transfer == null || Store.str(transfer, "tel").isEmpty() ? Store.str(seller, "mobile")
					: Store.str(transfer, "tel"));
			row.addProperty("buyerTel", Store.str(buyer, "mobile"));
			row.addProperty("isTelVisible", transfer == null ? "0" : Store.str(transfer, "isTelVisible"));
			row.addProperty("orderSubmitTime", Store.str(o, "createTime"));
			row.addProperty("orderCancelTime", CANCEL_HOURS);
			row.addProperty("intervalTime", Store.interval(Store.str(o, "createTime")));
			rows.add(row);
		}
		return rows;
	}

	// ---- evaluations ----

	private void saveEvaluate(JsonObject param, Reply reply, Store store) {
		JsonObject o = store.get("orders", Store.str(param, "orderId"));
		String evaluater = Store.str(param, "evaluater");
		boolean buyer = o != null && evaluater.equals(Store.str(o, "buyer"));
		boolean seller = o != null && evaluater.equals(Store.str(o, "seller"));
		int grade = Store.num(param, "evaluateGrade", 0);
		if (o == null) {
			reply.fail("订单不存在");
		} else if (!buyer && !seller) {
			reply.fail("只有交易双方可以评价");
		} else if (!"6".equals(Store.str(o, "orderStatus")) && !"8".equals(Store.str(o, "orderStatus"))) {
			reply.fail("确认收货后才能评价");
		} else if (grade < 1 || grade > 5) {
			reply.fail("请为卖家服务打分");
		} else {
			for (JsonObject e : store.findAll("evaluates", "orderId", Store.str(o, "id"))) {
				if (evaluater.equals(Store.str(e, "evaluater"))) {
					reply.fail("您已评价过该订单");
					return;
				}
			}
			JsonObject e = Store.pick(param, "orderId", "evaluater", "transferId", "evaluateDesc");
			e.addProperty("evaluateReceiver", Store.str(o, buyer ? "seller" : "buyer"));
			e.addProperty("evaluateGrade", String.valueOf(grade));
			store.add("evaluates", e);
			if (buyer) {
				o.addProperty("orderStatus", "8");
			}
			reply.ok("评价成功");
		}
	}

	private void findEvaluates(JsonObject param, Reply reply, Store store) {
		List<JsonObject> found = store.findAll("evaluates", "evaluateReceiver", Store.str(param, "userId"));
		Collections.reverse(found);
		JsonArray ja = new JsonArray();
		for (JsonObject e : found) {
			JsonObject item = Store.pick(e, "evaluateGrade", "evaluateDesc");
			item.addProperty("nickname", Store.str(store.get("users", Store.str(e, "evaluater")), "nickName"));
			item.addProperty("evaluateTime", Store.str(e, "createTime"));
			ja.add(item);
		}
		reply.ok("查询成功").put("ja", ja);
	}

	// ---- delivery addresses ----

	private static final String[] ADDRESS_KEYS = { "province", "city", "country", "detailAddr", "zipCode", "deliveryName",
			"tel" };

	private void findDefaultAddress(JsonObject param, Reply reply, Store store) {
		for (JsonObject a : store.findAll("addresses", "userId", Store.str(param, "userId"))) {
			if ("1".equals(Store.str(a, "isDefault"))) {
				reply.ok("查询成功").put("address", address(a));
				return;
			}
		}
		reply.fail("请添加收货地址");
	}

	private void findAddresses(JsonObject param, Reply reply, Store store) {
		JsonArray ja = new JsonArray();
		for (JsonObject a : store.findAll("addresses", "userId", Store.str(param, "userId"))) {
			ja.add(address(a));
		}
		reply.ok("查询成功").put("ja", ja);
	}

	/** Adds an address (a == null) or changes a; an address made the default unmarks the user's others. */
	private void saveAddress(JsonObject param, Reply reply, Store store, JsonObject a) {
		String userId = Store.str(param, "userId");
		if (AccountMethods.user(param, "userId", reply, store) == null) {
			return;
		}
		if (a != null && !userId.equals(Store.str(a, "userId"))) {
			reply.fail("收货地址不存在");
			return;
		}
		for (String[] need : new String[][] { { "deliveryName", "请填写姓名" }, { "detailAddr", "请填写街道门牌信息" },
				{ "tel", "请填写联系电话" } }) {
			if (Store.str(param, need[0]).trim().isEmpty()) {
				reply.fail(need[1]);
				return;
			}
		}
		if (a == null) {
			a = new JsonObject();
			a.addProperty("userId", userId);
			store.add("addresses", a);
		}
		for (String key : ADDRESS_KEYS) {
			a.addProperty(key, Store.str(param, key));
		}
		String isDefault = "1".equals(Store.str(param, "isDefault")) ? "1" : "0";
		if ("1".equals(isDefault)) {
			for (JsonObject other : store.findAll("addresses", "userId", userId)) {
				other.addProperty("isDefault", "0");
			}
		}
		a.addProperty("isDefault", isDefault);
		reply.ok("保存成功");
	}

	private static JsonObject address(JsonObject a) {
		JsonObject item = Store.pick(a, "id", "isDefault");
		for (String key : ADDRESS_KEYS) {
			item.addProperty(key, Store.str(a, key));
		}
		return item;
	}

	// ---- returns and appeals ----

	private void saveReturn(JsonObject param, Reply reply, Store store) {
		JsonObject o = store.get("orders", Store.str(param, "orderId"));
		List<String> pictures = Store.uploads(param, "image");
		if (o == null) {
			reply.fail("订单不存在");
		} else if (!Store.str(o, "buyer").equals(Store.str(param, "returner"))) {
			reply.fail("只有买家可以申请退货");
		} else if (!"2".equals(Store.str(o, "orderStatus")) && !"4".equals(Store.str(o, "orderStatus"))) {
			reply.fail("该订单不能申请退货");
		} else if (pictures.isEmpty()) {
			reply.fail("至少上传一张图片，作为退货凭证");
		} else {
			JsonObject r = Store.pick(param, "orderId", "returnDesc", "returnerAmount", "nordafenAmount", "returnAmount");
			r.addProperty("transferId", Store.str(o, "transferId"));
			r.addProperty("pid", Store.str(o, "pid"));
			r.addProperty("buyer", Store.str(o, "buyer"));
			r.addProperty("seller", Store.str(o, "seller"));
			r.addProperty("urls", String.join(",", pictures));
			r.addProperty("status", "4");
			r.addProperty("prevStatus", Store.str(o, "orderStatus"));
			store.add("returns", r);
			o.addProperty("rgid", Store.str(r, "id"));
			o.addProperty("orderStatus", "10");
			// the request opens the return discussion
			JsonObject chat = new JsonObject();
			chat.addProperty("transferId", Store.str(o, "transferId"));
			chat.addProperty("senderId", Store.str(o, "buyer"));
			chat.addProperty("receiverId", Store.str(o, "seller"));
			chat.addProperty("price", Store.str(r, "returnAmount"));
			String desc = Store.str(r, "returnDesc");
			chat.addProperty("note", desc.trim().isEmpty() ? "买家申请退货" : desc);
			chat.addProperty("pid", Store.str(o, "pid"));
			chat.addProperty("chatFlag", "2");
			chat.addProperty("chatorType", "4");
			addChat(store, chat);
			reply.ok("退货申请已提交");
		}
	}

	/** The return named by rgid with its discussion, newest message first. */
	private void findReturnChats(JsonObject param, Reply reply, Store store) {
		JsonObject r = store.get("returns", Store.str(param, "rgid"));
		if (r == null) {
			reply.fail("退货信息不存在");
			return;
		}
		JsonObject o = store.get("orders", Store.str(r, "orderId"));
		JsonObject buyer = store.get("users", Store.str(r, "buyer"));
		JsonObject seller = store.get("users", Store.str(r, "seller"));
		JsonObject jorge = Store.pick(r, "returnDesc", "returnAmount", "returnerAmount", "seller", "buyer", "orderId");
		jorge.addProperty("returnerNickname", Store.str(buyer, "nickName"));
		jorge.addProperty("dealAmount", Store.str(o, "dealAmount"));
		jorge.addProperty("nordafenIncome", rate(store));
		jorge.addProperty("photoUrl", firstPhoto(o));
		jorge.addProperty("title", Store.str(o, "title"));
		jorge.addProperty("buyerTel", Store.str(buyer, "mobile"));
		jorge.addProperty("sellerTel", Store.str(seller, "mobile"));
		JsonArray messages = new JsonArray();
		List<JsonObject> chats = returnChats(store, r);
		Collections.reverse(chats);
		for (JsonObject c : chats) {
			JsonObject chator = store.get("users", Store.str(c, "senderId"));
			JsonObject receiver = store.get("users", Store.str(c, "receiverId"));
			JsonObject m = Store.pick(c, "transferId", "price", "chatorType");
			m.addProperty("chartId", Store.str(c, "id"));
			m.addProperty("chatContent", Store.str(c, "note"));
			m.addProperty("chatTime", Store.str(c, "createTime"));
			m.addProperty("chatTimeCovert", Store.interval(Store.str(c, "createTime")));
			m.addProperty("chator", Store.str(c, "senderId"));
			m.addProperty("chatorName", Store.str(chator, "nickName"));
			m.addProperty("chatorIconUrl", Store.str(chator, "protrait"));
			m.addProperty("chatReceiver", Store.str(c, "receiverId"));
			m.addProperty("chatReceiverName", Store.str(receiver, "nickName"));
			m.addProperty("chatReceiverIconUrl", Store.str(receiver, "protrait"));
			messages.add(m);
		}
		JsonObject group = new JsonObject();
		group.addProperty("converttime", chats.isEmpty() ? "" : Store.str(chats.get(0), "createTime"));
		group.add("ja", messages);
		JsonArray ja = new JsonArray();
		ja.add(group);
		reply.ok("查询成功").put("jorge", jorge).put("ja", ja);
	}

	/** The user's returns, as buyer or seller, newest first, each with its last message. */
	private void findReturns(JsonObject param, Reply reply, Store store) {
		String userId = Store.str(param, "userId");
		List<JsonObject> found = new ArrayList<>();
		for (JsonObject r : store.list("returns")) {
			if (userId.equals(Store.str(r, "buyer")) || userId.equals(Store.str(r, "seller"))) {
				found.add(r);
			}
		}
		Collections.reverse(found);
		JsonArray ja = new JsonArray();
		for (JsonObject r : found) {
			List<JsonObject> chats = returnChats(store, r);
			JsonObject last = chats.isEmpty() ? new JsonObject() : chats.get(chats.size() - 1);
			JsonObject other = store.get("users", Store.str(r, userId.equals(Store.str(r, "buyer")) ? "seller" : "buyer"));
			JsonObject item = Store.pick(r, "id", "pid", "transferId");
			item.addProperty("rgid", Store.str(r, "id"));
			item.addProperty("chartId", Store.str(last, "id"));
			item.addProperty("chartReceiver", Store.str(last, "receiverId"));
			item.addProperty("chatContent", Store.str(last, "note"));
			item.addProperty("price", Store.str(last, "price"));
			item.addProperty("chatorType", Store.str(last, "chatorType"));
			item.addProperty("chatTime", Store.str(last, "createTime"));
			item.addProperty("chatTimeCovert", Store.interval(Store.str(last, "createTime")));
			item.addProperty("nickName", Store.str(other, "nickName"));
			item.addProperty("iconUrl", Store.str(other, "protrait"));
			item.addProperty("count", chats.size());
			ja.add(item);
		}
		reply.ok("查询成功").put("ja", ja);
	}

	/** The return discussion: chats with chatFlag "2" on the return's transfer since the return was asked for. */
	private static List<JsonObject> returnChats(Store store, JsonObject r) {
		long since = Long.parseLong(Store.str(r, "id"));
		List<JsonObject> chats = new ArrayList<>();
		for (JsonObject c : store.findAll("bids", "transferId", Store.str(r, "transferId"))) {
			if ("2".equals(Store.str(c, "chatFlag")) && Long.parseLong(Store.str(c, "id")) > since) {
				chats.add(c);
			}
		}
		return chats;
	}

	private void saveAppeal(JsonObject param, Reply reply, Store store) {
		JsonObject o = store.get("orders", Store.str(param, "orderId"));
		String userId = Store.str(param, "userId");
		if (o == null) {
			reply.fail("订单不存在");
		} else if (!userId.equals(Store.str(o, "buyer")) && !userId.equals(Store.str(o, "seller"))) {
			reply.fail("只有交易双方可以申诉");
		} else if (Store.str(param, "appealDesc").trim().isEmpty()) {
			reply.fail("请填写申诉原因，以便我们及时为您解决问题");
		} else if (Store.uploads(param, "image").isEmpty()) {
			reply.fail("至少上传一张图片，作为凭证");
		} else {
			JsonObject a = Store.pick(param, "userId", "orderId", "transferId", "appealDesc");
			a.addProperty("urls", String.join(",", Store.uploads(param, "image")));
			store.add("appeals", a);
			reply.ok("申诉成功");
		}
	}

	// ---- trade chats ----

	private static void addChat(Store store, JsonObject chat) {
		chat.addProperty("toUserId", Store.str(chat, "receiverId"));
		chat.addProperty("isRead", "0");
		store.add("bids", chat);
		chatSaved(store, chat);
	}

	/**
	 * What a stored chat does to a return under discussion: "3" the seller agrees and gives the
	 * return address, "6" the buyer withdraws the request (the order goes back to where it was).
	 */
	static void chatSaved(Store store, JsonObject chat) {
		if (!"2".equals(Store.str(chat, "chatFlag"))) {
			return;
		}
		for (JsonObject o : store.findAll("orders", "transferId", Store.str(chat, "transferId"))) {
			JsonObject r = store.get("returns", Store.str(o, "rgid"));
			if (r == null || !"10".equals(Store.str(o, "orderStatus"))) {
				continue;
			}
			String type = Store.str(chat, "chatorType");
			if ("3".equals(type) && Store.str(o, "seller").equals(Store.str(chat, "senderId"))) {
				r.addProperty("status", "3");
				r.addProperty("returnAddress", Store.str(chat, "note"));
			} else if ("6".equals(type) && Store.str(o, "buyer").equals(Store.str(chat, "senderId"))) {
				r.addProperty("status", "6");
				o.addProperty("orderStatus", Store.str(r, "prevStatus"));
			}
		}
	}

	// ---- wallet ----

	/** The user's wallet, made empty on first use. */
	static JsonObject wallet(Store store, String userId) {
		JsonObject w = store.find("wallet", "userId", userId);
		if (w == null) {
			w = new JsonObject();
			w.addProperty("userId", userId);
			for (String key : new String[] { "remainMoney", "withdraw", "transferSumIncome" }) {
				w.addProperty(key, "0.00");
			}
			for (String key : new String[] { "alipayId", "alipayCode", "alipayName", "alipayTel" }) {
				w.addProperty(key, "");
			}
			store.add("wallet", w);
		}
		return w;
	}

	private void findWallet(JsonObject param, Reply reply, Store store) {
		if (AccountMethods.user(param, "userId", reply, store) == null) {
			return;
		}
		JsonObject w = wallet(store, Store.str(param, "userId"));
		reply.ok("查询成功").put("sumIncome", fmt(money(Store.str(w, "remainMoney"))))
				.put("withdraw", fmt(money(Store.str(w, "withdraw"))))
				.put("transferSumIncome", fmt(money(Store.str(w, "transferSumIncome"))))
				.put("withdrawStandard", WITHDRAW_STANDARD);
		for (String key : new String[] { "alipayId", "alipayCode", "alipayName", "alipayTel" }) {
			reply.put(key, Store.str(w, key));
		}
	}

	/** Binds or changes the Alipay account; an empty alipayCode unbinds the account alipayId names. */
	private void bindAlipay(JsonObject param, Reply reply, Store store) {
		if (AccountMethods.user(param, "userId", reply, store) == null) {
			return;
		}
		JsonObject w = wallet(store, Store.str(param, "userId"));
		String alipayId = Store.str(param, "alipayId");
		if (!alipayId.isEmpty() && !alipayId.equals(Store.str(w, "alipayId"))) {
			reply.fail("支付宝账户不存在");
		} else if (Store.str(param, "alipayCode").trim().isEmpty()) {
			if (alipayId.isEmpty()) {
				reply.fail("请输入支付宝账号");
				return;
			}
			for (String key : new String[] { "alipayId", "alipayCode", "alipayName", "alipayTel" }) {
				w.addProperty(key, "");
			}
			reply.ok("已解除支付宝绑定");
		} else if (Store.str(param, "alipayName").trim().isEmpty()) {
			reply.fail("请输入支付宝开户姓名");
		} else if (Store.str(param, "alipayTel").trim().isEmpty()) {
			reply.fail("请输入您的手机号码");
		} else {
			for (String key : new String[] { "alipayCode", "alipayName", "alipayTel" }) {
				w.addProperty(key, Store.str(param, key));
			}
			if (alipayId.isEmpty()) {
				w.addProperty("alipayId", store.nextId());
			}
			reply.ok("绑定成功");
		}
	}

	private void withdraw(JsonObject param, Reply reply, Store store) {
		if (AccountMethods.user(param, "userId", reply, store) == null) {
			return;
		}
		JsonObject w = wallet(store, Store.str(param, "userId"));
		double amount = money(Store.str(param, "amount"));
		double balance = money(Store.str(w, "remainMoney"));
		if (Store.str(w, "alipayCode").isEmpty()) {
			reply.fail("请先绑定支付宝");
		} else if (amount <= 0) {
			reply.fail("请填写提现金额！");
		} else if (amount > balance + 0.005) {
			reply.fail("提现金额不能大于可提现余额！");
		} else if (balance < money(WITHDRAW_STANDARD)) {
			reply.fail("累计余额满" + WITHDRAW_STANDARD + "元即可提现");
		} else {
			add(w, "remainMoney", -amount);
			add(w, "withdraw", amount);
			JsonObject d = new JsonObject();
			d.addProperty("userId", Store.str(param, "userId"));
			d.addProperty("amount", fmt(amount));
			d.addProperty("status", "申请");
			d.addProperty("toAccountId", Store.str(w, "alipayCode"));
			d.addProperty("turnAccountTime", Store.now());
			d.addProperty("getAccountTime", "");
			store.add("withdraws", d);
			reply.ok("提现申请已提交").put("remainMoney", Store.str(w, "remainMoney"));
		}
	}

	private void cancelWithdraw(JsonObject param, Reply reply, Store store) {
		JsonObject d = store.get("withdraws", Store.str(param, "id"));
		if (d == null) {
			reply.fail("提现记录不存在");
		} else if (!"申请".equals(Store.str(d, "status"))) {
			reply.fail("该提现已处理，不能取消");
		} else {
			JsonObject w = wallet(store, Store.str(d, "userId"));
			double amount = money(Store.str(d, "amount"));
			add(w, "remainMoney", amount);
			add(w, "withdraw", -amount);
			d.addProperty("status", "取消");
			d.addProperty("operateTime", Store.now());
			reply.ok("已取消提现");
		}
	}

	// ---- bills ----

	/** style "1" the user's paid orders, "2" the finished returns, "3" the withdrawals; newest first, paged. */
	private void accountList(JsonObject param, Reply reply, Store store) {
		String userId = Store.str(param, "userId");
		String style = Store.str(param, "style");
		List<JsonObject> items = new ArrayList<>();
		if ("1".equals(style)) {
			for (JsonObject o : store.list("orders")) {
				String status = Store.str(o, "orderStatus");
				if (party(o, userId) && !status.equals("0") && !status.startsWith("-") && !hidden(store, userId, style, o)) {
					JsonObject b = Store.pick(o, "id", "orderStatus", "title");
					b.addProperty("orderId", Store.str(o, "id"));
					b.addProperty("dealAmount", money(Store.str(o, "dealAmount")));
					b.addProperty("isBuyer", userId.equals(Store.str(o, "buyer")));
					b.addProperty("orderSubmitTime", Store.str(o, "createTime"));
					items.add(b);
				}
			}
		} else if ("2".equals(style)) {
			for (JsonObject r : store.list("returns")) {
				if (party(r, userId) && "8".equals(Store.str(r, "status")) && !hidden(store, userId, style, r)) {
					JsonObject b = Store.pick(r, "id", "orderId");
					b.addProperty("isBuyer", userId.equals(Store.str(r, "buyer")));
					b.addProperty("returnAmount", money(Store.str(r, "returnAmount")));
					b.addProperty("returnerAmount", money(Store.str(r, "returnerAmount")));
					b.addProperty("returnGoodsTime", Store.str(r, "createTime"));
					b.addProperty("title", Store.str(store.get("orders", Store.str(r, "orderId")), "title"));
					items.add(b);
				}
			}
		} else if ("3".equals(style)) {
			for (JsonObject d : store.findAll("withdraws", "userId", userId)) {
				if (!hidden(store, userId, style, d)) {
					JsonObject b = Store.pick(d, "id", "status", "toAccountId", "turnAccountTime", "getAccountTime",
							"operateTime");
					b.addProperty("amount", money(Store.str(d, "amount")));
					items.add(b);
				}
			}
		} else {
			reply.fail("账单类型不正确");
			return;
		}
		Collections.reverse(items);
		JsonArray ja = new JsonArray();
		for (JsonObject b : Store.page(items, Store.num(param, "page", 1), Store.num(param, "pageSize", 0))) {
			ja.add(b);
		}
		reply.ok("查询成功").put("style", style).put("ja", ja);
	}

	private void deleteAccountItem(JsonObject param, Reply reply, Store store) {
		String userId = Store.str(param, "userId");
		String style = Store.str(param, "style");
		String kind = "1".equals(style) ? "orders" : "2".equals(style) ? "returns" : "3".equals(style) ? "withdraws" : null;
		JsonObject item = kind == null ? null : store.get(kind, Store.str(param, "id"));
		if (item == null || !(party(item, userId) || userId.equals(Store.str(item, "userId")))) {
			reply.fail("账单记录不存在");
		} else {
			JsonObject h = new JsonObject();
			h.addProperty("userId", userId);
			h.addProperty("style", style);
			h.addProperty("itemId", Store.str(item, "id"));
			store.add("hiddenbills", h);
			reply.ok("删除成功");
		}
	}

	private static boolean hidden(Store store, String userId, String style, JsonObject item) {
		for (JsonObject h : store.findAll("hiddenbills", "itemId", Store.str(item, "id"))) {
			if (userId.equals(Store.str(h, "userId")) && style.equals(Store.str(h, "style"))) {
				return true;
			}
		}
		return false;
	}

	// ---- helpers ----

	/** The site's fee: a whole percent of the deal amount. */
	private static String rate(Store store) {
		String rate = Store.str(store.config, "sysRate");
		return rate.isEmpty() ? "0" : rate;
	}

	private static boolean party(JsonObject o, String userId) {
		return userId.equals(Store.str(o, "buyer")) || userId.equals(Store.str(o, "seller"));
	}

	private static String firstPhoto(JsonObject o) {
		String photos = Store.str(o, "newPhotoUrl");
		return photos.isEmpty() ? "" : photos.split(",")[0];
	}

	static double money(String s) {
		try {
			return Double.parseDouble(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static String fmt(double d) {
		return String.format(Locale.ROOT, "%.2f", d);
	}

	private static void add(JsonObject record, String key, double amount) {
		record.addProperty(key, fmt(money(Store.str(record, key)) + amount));
	}
}
