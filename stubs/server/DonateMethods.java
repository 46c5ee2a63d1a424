// Stand-in backend (see BackendServer): the methods of donations, donate sites, volunteers and charity activities.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Kinds kept: "donates" (userId, donatorAddress, donatorCoordX = longitude, donatorCoordY =
 * latitude, donationNum, donationDesc, donateStatus, title, donateType, newPhotoUrl = comma-joined
 * photo paths); "donatesites" (siteName, address, tel, latitude, longitude, city, donateNum);
 * "volunteers" (userId, name, sex, cardNo, mobile, qq, address, longitude, latitude, style, realm,
 * manifesto, hasCar); "commons", the charity activities (userId, city, title, content, startTime,
 * endTime, tel, activityAddress, urls = comma-joined photo paths, mainPicFlag, verifyFlag,
 * activityFlag "2" = deleted by its publisher); "commonusers", the sign-ups (activityId, userId,
 * isVisible "1" = hidden from the user's list); "dictionaries" (type, dicCode, dicName);
 * "donateprojects" and "recruits" (title, content, photoUrl, city), which the main page shows too.
 * A limitRadius of digits is a distance in km from the sent point; any other text is a city name.
 * Replies carry the keys of Donate, DonateList, MyDonateList, DonationSiteList, VolunList,
 * MoreVolunList, TransferCategoryList, CommonBeanList, CommonDetailBean and BaseEntity.
 */
class DonateMethods implements Methods {

	public boolean handle(String methodName, JsonObject param, Reply reply, Store store) {
		switch (methodName) {
		case "saveDonate":
			saveDonate(param, reply, store);
			return true;
		case "updateDonateRecordById":
			updateDonate(param, reply, store);
			return true;
		case "findDonateRecordById":
			findDonate(param, reply, store);
			return true;
		case "deleteDonateRecordById":
			if (donate(param, reply, store) != null) {
				store.remove("donates", Store.str(param, "drId"));
				reply.ok("删除成功");
			}
			return true;
		case "myDonatePage":
			myDonatePage(param, reply, store);
			return true;
		case "initDonatePage":
			initDonatePage(param, reply, store);
			return true;
		case "donateUserCount":
			reply.ok("查询成功").put("donateUserCount", donorIds(store).size());
			return true;
		case "findDonateSiteList":
			findDonateSites(param, reply, store);
			return true;
		case "findDonateProjects":
			reply.ok("查询成功").put("jaDonateProjects", items(store, "donateprojects", param));
			return true;
		case "findDonateVolunteers":
			reply.ok("查询成功").put("jaVolunteers", items(store, "recruits", param));
			return true;
		case "getDictionaryByType":
			dictionary(param, reply, store);
			return true;
		case "addVolunteer":
			addVolunteer(param, reply, store);
			return true;
		case "findVolunteersByLocation":
			findVolunteers(param, reply, store);
			return true;
		case "saveDonateActivity":
			saveActivity(param, reply, store);
			return true;
		case "findDonateActivity":
			findActivities(param, reply, store);
			return true;
		case "findDonateActivityByUserId":
			myActivities(param, reply, store);
			return true;
		case "findDonateActivityById":
			activityDetail(param, reply, store);
			return true;
		case "updateDonateActivity":
			updateActivity(param, reply, store);
			return true;
		case "updateDonateActivityForPicture":
			updateActivityPictures(param, reply, store);
			return true;
		case "saveDonateActivityUser":
			joinActivity(param, reply, store);
			return true;
		case "deleteDonateActivityUser":
			leaveActivity(param, reply, store);
			return true;
		case "updateDonateActivityUser":
			hideActivity(param, reply, store);
			return true;
		default:
			return false;
		}
	}

	/** The donation types, volunteer types and service fields; donate sites; projects and recruits. */
	public void seed(Store store) {
		String[][] dictionaries = { { "donateStyle", "1001", "衣物" }, { "donateStyle", "1002", "书籍" },
				{ "donateStyle", "1003", "家电" }, { "donateStyle", "1004", "玩具" }, { "donateStyle", "1005", "其他" },
				{ "volunteerStyle", "2001", "助老" }, { "volunteerStyle", "2002", "助残" },
				{ "volunteerStyle", "2003", "支教" }, { "volunteerStyle", "2004", "环保" },
				{ "realmStyle", "3001", "社区服务" }, { "realmStyle", "3002", "应急救援" } };
		for (String[] d : dictionaries) {
			JsonObject o = new JsonObject();
			o.addProperty("type", d[0]);
			o.addProperty("dicCode", d[1]);
			o.addProperty("dicName", d[2]);
			store.add("dictionaries", o);
		}
		Object[][] sites = { { "蜀山区爱心捐助站", "合肥市蜀山区长江西路100号", "0551-60000001", 31.8200, 117.2300, 12 },
				{ "政务区衣物回收点", "合肥市蜀山区潜山路200号", "0551-60000002", 31.8250, 117.2330, 5 },
				{ "包河区慈善超市", "合肥市包河区徽州大道300号", "0551-60000003", 31.8400, 117.2500, 30 } };
		for (Object[] s : sites) {
			JsonObject o = new JsonObject();
			o.addProperty("siteName", (String) s[0]);
			o.addProperty("address", (String) s[1]);
			o.addProperty("tel", (String) s[2]);
			o.addProperty("latitude", (Double) s[3]);
			o.addProperty("longitude", (Double) s[4]);
			o.addProperty("donateNum", (Integer) s[5]);
			o.addProperty("city", "合肥市");
			store.add("donatesites", o);
		}
		String[][] projects = { { "donateprojects", "冬衣送温暖", "为山区孩子募集冬衣。" },
				{ "donateprojects", "图书漂流", "捐出闲置图书，建设乡村图书角。" },
				{ "recruits", "社区助老志愿者招募", "每周陪伴社区老人两小时。" },
				{ "recruits", "环保志愿者招募", "周末参与河道清洁。" } };
		for (int i = 0; i < projects.length; i++) {
			JsonObject o = new JsonObject();
			o.addProperty("title", projects[i][1]);
			o.addProperty("content", projects[i][2]);
			o.addProperty("photoUrl", store.saveFile(projects[i][0] + (i + 1) + ".png", icon(i % 2 == 0 ? Color.PINK : Color.CYAN)));
			store.add(projects[i][0], o);
		}
	}

	// ---- donations ----

	private void saveDonate(JsonObject param, Reply reply, Store store) {
		if (AccountMethods.user(param, "userId", reply, store) == null) {
			return;
		}
		if (Store.str(param, "donateType").isEmpty()) {
			reply.fail("请选择类目");
			return;
		}
		JsonObject d = Store.pick(param, "userId", "donatorAddress", "donatorCoordX", "donatorCoordY", "donationNum",
				"donationDesc", "donateStatus", "title", "donateType");
		d.addProperty("newPhotoUrl", String.join(",", Store.uploads(param, "image")));
		store.add("donates", d);
		reply.ok("发布成功").put("id", Store.str(d, "id"));
	}

	private void updateDonate(JsonObject param, Reply reply, Store store) {
		JsonObject d = donate(param, reply, store);
		if (d == null) {
			return;
		}
		if (!Store.str(d, "userId").equals(Store.str(param, "userId"))) {
			reply.fail("只能修改自己的捐赠");
			return;
		}
		for (String key : new String[] { "donatorAddress", "donatorCoordX", "donatorCoordY", "donationNum",
				"donationDesc", "donateStatus", "title", "donateType" }) {
			if (param.has(key)) {
				d.add(key, param.get(key));
			}
		}
		// articleUrls names the server photos removed on the edit screen; new ones come as uploads
		List<String> photos = paths(Store.str(d, "newPhotoUrl"));
		photos.removeAll(paths(Store.str(param, "articleUrls")));
		photos.addAll(Store.uploads(param, "image"));
		d.addProperty("newPhotoUrl", String.join(",", photos));
		reply.ok("修改成功");
	}

	private void findDonate(JsonObject param, Reply reply, Store store) {
		JsonObject d = donate(param, reply, store);
		if (d != null) {
			JsonObject record = Store.pick(d, "id", "donatorCoordX", "donatorCoordY");
			for (String key : new String[] { "donatorAddress", "donateStatus", "donationNum", "donationDesc", "title",
					"donateType", "newPhotoUrl" }) {
				record.addProperty(key, Store.str(d, key));
			}
			JsonObject donate = new JsonObject();
			donate.add("donateRecord", record);
			reply.ok("查询成功").put("donate", donate);
		}
	}

	private static JsonObject donate(JsonObject param, Reply reply, Store store) {
		JsonObject d = store.get("donates", Store.str(param, "drId"));
		if (d == null) {
			reply.fail("该捐赠不存在");
		}
		return d;
	}

	/** The user's donations, newest first, one page, grouped by day ("danateDate" yyyyMMdd). */
	private void myDonatePage(JsonObject param, Reply reply, Store store) {
		JsonObject u = AccountMethods.user(param, "userId", reply, store);
		if (u == null) {
			return;
		}
		List<JsonObject> mine = store.findAll("donates", "userId", Store.str(u, "id"));
		int myNum = 0;
		for (JsonObject d : mine) {
			myNum += Store.num(d, "donationNum", 1);
		}
		Collections.reverse(mine);
		Map<String, JsonArray> days = new LinkedHashMap<>();
		for (JsonObject d : Store.page(mine, Store.num(param, "page", 1), Store.num(param, "pageSize", 0))) {
			String day = Store.str(d, "createTime").replaceAll("[^0-9]", "");
			day = day.length() >= 8 ? day.substring(0, 8) : day;
			JsonObject item = Store.pick(d, "id", "donatorAddress", "title");
			item.addProperty("donatorStatus", Store.str(d, "donateStatus"));
			days.computeIfAbsent(day, k -> new JsonArray()).add(item);
		}
		JsonArray js = new JsonArray();
		for (Map.Entry<String, JsonArray> e : days.entrySet()) {
			JsonObject day = new JsonObject();
			day.addProperty("danateDate", e.getKey());
			day.add("ja", e.getValue());
			js.add(day);
		}
		reply.ok("查询成功").put("js", js).put("donateUserCount", donorIds(store).size())
				.put("donateNum", totalNum(store.list("donates"))).put("myDonateNum", myNum);
	}

	/** The donations near the sent point (or in the sent city), one page, with the area's counts. */
	private void initDonatePage(JsonObject param, Reply reply, Store store) {
		List<JsonObject> near = new ArrayList<>();
		List<String> users = new ArrayList<>();
		for (JsonObject d : store.list("donates")) {
			if (within(param, "donatorCoordY", "donatorCoordX", d, "donatorCoordY", "donatorCoordX", Store.str(d, "donatorAddress"))) {
				near.add(d);
				if (!users.contains(Store.str(d, "userId"))) {
					users.add(Store.str(d, "userId"));
				}
			}
		}
		JsonArray ja = new JsonArray();
		for (JsonObject d : Store.page(near, Store.num(param, "page", 1), Store.num(param, "pageSize", 0))) {
			ja.add(Store.pick(d, "id", "donatorCoordX", "donatorCoordY", "donationNum", "donatorAddress"));
		}
		reply.ok("查询成功").put("ja", ja).put("areaUserCount", users.size()).put("donateNum", totalNum(near));
	}

	private static List<String> donorIds(Store store) {
		List<String> ids = new ArrayList<>();
		for (JsonObject d : store.list("donates")) {
			if (!ids.contains(Store.str(d, "userId"))) {
				ids.add(Store.str(d, "userId"));
			}
		}
		return ids;
	}

	private static int totalNum(List<JsonObject> donates) {
		int n = 0;
		for (JsonObject d : donates) {
			n += Store.num(d, "donationNum", 1);
		}
		return n;
	}

	private void findDonateSites(JsonObject param, Reply reply, Store store) {
		List<JsonObject> near = new ArrayList<>();
		for (JsonObject s : store.list("donatesites")) {
			if (within(param, "latitude", "longitude", s, "latitude", "longitude", Store.str(s, "city"))) {
				near.add(s);
			}
		}
		JsonArray ja = new JsonArray();
		for (JsonObject s : Store.page(near, Store.num(param, "page", 1), Store.num(param, "pageSize", 0))) {
			JsonObject item = Store.pick(s, "id", "siteName", "address", "tel", "latitude", "longitude");
			item.addProperty("donateNum", Store.num(s, "donateNum", 0));
			ja.add(item);
		}
		reply.ok("查询成功").put("ja", ja);
	}

	/** Projects or recruits of the city (records without a city count everywhere), newest first, paged. */
	private static JsonArray items(Store store, String kind, JsonObject param) {
		List<JsonObject> found = new ArrayList<>();
		for (JsonObject o : store.list(kind)) {
			if (MainMethods.sameCity(o, Store.str(param, "city"))) {
				found.add(o);
			}
		}
		Collections.reverse(found);
		JsonArray ja = new JsonArray();
		for (JsonObject o : Store.page(found, Store.num(param, "page", 1), Store.num(param, "pageSize", 0))) {
			JsonObject item = Store.pick(o, "id", "title", "content");
			item.addProperty("photoUrl", MainMethods.firstPhoto(o));
			ja.add(item);
		}
		return ja;
	}

	// ---- volunteers ----

	private void dictionary(JsonObject param, Reply reply, Store store) {
		List<JsonObject> entries = store.findAll("dictionaries", "type", Store.str(param, "type"));
		if (entries.isEmpty()) {
			reply.fail("没有该类型的字典");
			return;
		}
		JsonArray ja = new JsonArray();
		for (JsonObject d : entries) {
			ja.add(Store.pick(d, "id", "dicCode", "dicName"));
		}
		reply.ok("查询成功").put("ja", ja);
	}

	private void addVolunteer(JsonObject param, Reply reply, Store store) {
		JsonObject u = AccountMethods.user(param, "userId", reply, store);
		if (u == null) {
			return;
		}
		if (Store.str(param, "name").trim().isEmpty() || Store.str(param, "mobile").trim().isEmpty()) {
			reply.fail("请填写姓名和手机号");
			return;
		}
		if (Store.str(param, "style").isEmpty()) {
			reply.fail("请选择志愿类型");
			return;
		}
		if (store.find("volunteers", "userId", Store.str(u, "id")) != null) {
			reply.fail("您已是志愿者，不能再申请");
			return;
		}
		store.add("volunteers", Store.pick(param, "userId", "name", "sex", "cardNo", "mobile", "qq", "address",
				"longitude", "latitude", "style", "realm", "manifesto", "hasCar"));
		reply.ok("申请成功");
	}

	/**
	 * The volunteers near the sent point, one page. The reply is read two ways: VolunList's keys
	 * (result, size, isVolunteer, ja) at the top, and the same object under body.volunteersList with
	 * resCode 500000, which VolunteerActivity reads.
	 */
	private void findVolunteers(JsonObject param, Reply reply, Store store) {
		List<JsonObject> near = new ArrayList<>();
		for (JsonObject v : store.list("volunteers")) {
			if (within(param, "donatorCoordY", "donatorCoordX", v, "latitude", "longitude", Store.str(v, "address"))) {
				near.add(v);
			}
		}
		JsonArray ja = new JsonArray();
		for (JsonObject v : Store.page(near, Store.num(param, "page", 1), Store.num(param, "pageSize", 0))) {
			JsonObject u = store.get("users", Store.str(v, "userId"));
			JsonObject item = new JsonObject();
			item.addProperty("createDate", Store.str(v, "createTime"));
			item.addProperty("iconUrl", u == null ? "" : Store.str(u, "protrait"));
			item.addProperty("latitude", number(Store.str(v, "latitude")));
			item.addProperty("longitude", number(Store.str(v, "longitude")));
			item.addProperty("nickName", u == null ? Store.str(v, "name") : MainMethods.first(u, "nickName", "userName", "mobile"));
			ja.add(item);
		}
		String isVolunteer = store.find("volunteers", "userId", Store.str(param, "userId")) == null ? "no" : "yes";
		reply.ok("查询成功").put("size", near.size()).put("isVolunteer", isVolunteer).put("ja", ja);
		JsonObject list = reply.json().deepCopy();
		JsonObject body = new JsonObject();
		body.add("volunteersList", list);
		reply.put("resCode", "500000").put("body", body);
	}

	// ---- charity activities ----

	private void saveActivity(JsonObject param, Reply reply, Store store) {
		JsonObject u = AccountMethods.user(param, "userId", reply, store);
		if (u == null) {
			return;
		}
		if (Store.str(param, "title").trim().isEmpty() || Store.str(param, "content").trim().isEmpty()) {
			reply.fail("请输入活动名称和具体信息");
			return;
		}
		List<String> photos = Store.uploads(param, "image");
		if (photos.isEmpty()) {
			reply.fail("至少上传一张有关活动的图片");
			return;
		}
		JsonObject a = Store.pick(param, "userId", "city", "startTime", "endTime", "tel", "activityAddress", "content",
				"title", "mainPicFlag");
		a.addProperty("urls", String.join(",", photos));
		// no review desk here: a new activity is published at once
		a.addProperty("verifyFlag", "1");
		a.addProperty("activityFlag", "1");
		store.add("commons", a);
		reply.ok("发布成功").put("id", Store.str(a, "id"));
	}

	/** The published activities of the city, newest first, paged. */
	private void findActivities(JsonObject param, Reply reply, Store store) {
		List<JsonObject> found = new ArrayList<>();
		for (JsonObject a : store.list("commons")) {
			if (MainMethods.sameCity(a, Store.str(param, "city")) && "1".equals(Store.str(a, "verifyFlag"))
					&& !"2".equals(Store.str(a, "activityFlag"))) {
				found.add(a);
			}
		}
		Collections.reverse(found);
		reply.ok("查询成功").put("ja", rows(Store.page(found, Store.num(param, "page", 1), Store.num(param, "pageSize", 0)), store));
	}

	/** flag "1": the activities the user published; "2": those the user signed up for. */
	private void myActivities(JsonObject param, Reply reply, Store store) {
		JsonObject u = AccountMethods.user(param, "userId", reply, store);
		if (u == null) {
			return;
		}
		String userId = Store.str(u, "id");
		List<JsonObject> found = new ArrayList<>();
		if ("2".equals(Store.str(param, "flag"))) {
			for (JsonObject s : store.findAll("commonusers", "userId", userId)) {
				JsonObject a = store.get("commons", Store.str(s, "activityId"));
				if (a != null && !"1".equals(Store.str(s, "isVisible"))) {
					found.add(a);
				}
			}
		} else {
			for (JsonObject a : store.findAll("commons", "userId", userId)) {
				if (!"2".equals(Store.str(a, "activityFlag"))) {
					found.add(a);
				}
			}
		}
		Collections.reverse(found);
		reply.ok("查询成功").put("ja", rows(Store.page(found, Store.num(param, "page", 1), Store.num(param, "pageSize", 0)), store));
	}

	private static JsonArray rows(List<JsonObject> activities, Store store) {
		JsonArray ja = new JsonArray();
		for (JsonObject a : activities) {
			JsonObject item = Store.pick(a, "id");
			for (String key : new String[] { "activityAddress", "createTime", "endTime", "startTime", "title", "verifyFlag" }) {
				item.addProperty(key, Store.str(a, key));
			}
			item.addProperty("creator", creator(a, store));
			item.addProperty("url", mainPic(a));
			ja.add(item);
		}
		return ja;
	}

	private void activityDetail(JsonObject param, Reply reply, Store store) {
		JsonObject a = activity(param, "id", reply, store);
		if (a == null) {
			return;
		}
		reply.ok("查询成功");
		for (String key : new String[] { "activityAddress", "activityFlag", "mainPicFlag", "urls", "userId", "content",
				"createTime", "endTime", "startTime", "tel", "title" }) {
			reply.put(key, Store.str(a, key));
		}
		reply.put("creator", creator(a, store)).put("memberNum", members(a, store).size())
				.put("flag", signup(a, Store.str(param, "userId"), store) == null ? "0" : "1");
	}

	private void updateActivity(JsonObject param, Reply reply, Store store) {
		JsonObject a = activity(param, "id", reply, store);
		if (a == null) {
			return;
		}
		for (String key : new String[] { "city", "startTime", "endTime", "tel", "activityAddress", "content", "title",
				"mainPicFlag", "activityFlag" }) {
			if (param.has(key)) {
				a.add(key, param.get(key));
			}
		}
		reply.ok("修改成功");
	}

	private void updateActivityPictures(JsonObject param, Reply reply, Store store) {
		JsonObject a = activity(param, "id", reply, store);
		if (a == null) {
			return;
		}
		List<String> photos = paths(Store.str(a, "urls"));
		photos.removeAll(paths(Store.str(param, "deleteUrls")));
		photos.addAll(Store.uploads(param, "image"));
		if (photos.isEmpty()) {
			reply.fail("至少保留一张有关活动的图片");
			return;
		}
		a.addProperty("urls", String.join(",", photos));
		if (param.has("mainPicFlag")) {
			a.add("mainPicFlag", param.get("mainPicFlag"));
		}
		reply.ok("图片修改成功");
	}

	private void joinActivity(JsonObject param, Reply reply, Store store) {
		JsonObject a = activity(param, "activityId", reply, store);
		JsonObject u = a == null ? null : AccountMethods.user(param, "userId", reply, store);
		if (u == null) {
			return;
		}
		if (Store.str(a, "userId").equals(Store.str(u, "id"))) {
			reply.fail("不能报名自己发布的活动");
		} else if (signup(a, Store.str(u, "id"), store) != null) {
			reply.fail("您已报名该活动");
		} else {
			JsonObject s = new JsonObject();
			s.addProperty("activityId", Store.str(a, "id"));
			s.addProperty("userId", Store.str(u, "id"));
			s.addProperty("isVisible", "0");
			store.add("commonusers", s);
			reply.ok("报名成功");
		}
	}

	private void leaveActivity(JsonObject param, Reply reply, Store store) {
		JsonObject a = activity(param, "activityId", reply, store);
		if (a == null) {
			return;
		}
		JsonObject s = signup(a, Store.str(param, "userId"), store);
		if (s == null) {
			reply.fail("您还没有报名该活动");
		} else {
			store.list("commonusers").remove(s);
			reply.ok("已取消报名");
		}
	}

	private void hideActivity(JsonObject param, Reply reply, Store store) {
		JsonObject a = activity(param, "activityId", reply, store);
		if (a == null) {
			return;
		}
		JsonObject s = signup(a, Store.str(param, "userId"), store);
		if (s == null) {
			reply.fail("您还没有报名该活动");
		} else {
			s.addProperty("isVisible", Store.str(param, "isVisible"));
			reply.ok("删除成功");
		}
	}

	private static JsonObject activity(JsonObject param, String key, Reply reply, Store store) {
		JsonObject a = store.get("commons", Store.str(param, key));
		if (a == null || "2".equals(Store.str(a, "activityFlag"))) {
			reply.fail("该活动不存在");
			return null;
		}
		return a;
	}

	private static List<JsonObject> members(JsonObject activity, Store store) {
		return store.findAll("commonusers", "activityId", Store.str(activity, "id"));
	}

	private static JsonObject signup(JsonObject activity, String userId, Store store) {
		for (JsonObject s : members(activity, store)) {
			if (Store.str(s, "userId").equals(userId)) {
				return s;
			}
		}
		return null;
	}

	private static String creator(JsonObject a, Store store) {
		JsonObject u = store.get("users", Store.str(a, "userId"));
		return u == null ? "" : MainMethods.first(u, "nickName", "userName", "mobile");
	}

	/** The photo at mainPicFlag, else the first. */
	private static String mainPic(JsonObject a) {
		List<String> photos = paths(Store.str(a, "urls"));
		int main = Store.num(a, "mainPicFlag", 0);
		return photos.isEmpty() ? "" : photos.get(main >= 0 && main < photos.size() ? main : 0);
	}

	// ---- helpers ----

	private static List<String> paths(String joined) {
		List<String> list = new ArrayList<>();
		for (String p : Arrays.asList(joined.split(","))) {
			if (!p.trim().isEmpty()) {
				list.add(p.trim());
			}
		}
		return list;
	}

	/**
	 * Whether a record lies within param's limitRadius of the point param gives (km, by the
	 * haversine formula), or, when limitRadius is not a number, whether its place text names that
	 * city; an empty limitRadius takes everything.
	 */
	private static boolean within(JsonObject param, String latKey, String lngKey, JsonObject record, String recLat,
			String recLng, String place) {
		String radius = Store.str(param, "limitRadius").trim();
		if (radius.isEmpty()) {
			return true;
		}
		if (!radius.matches("\\d+(\\.\\d+)?")) {
			return place.contains(radius.replaceAll("市$", ""));
		}
		double lat1 = number(Store.str(param, latKey));
		double lng1 = number(Store.str(param, lngKey));
		double lat2 = number(Store.str(record, recLat));
		double lng2 = number(Store.str(record, recLng));
		double dLat = Math.toRadians(lat2 - lat1);
		double dLng = Math.toRadians(lng2 - lng1);
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 2 * 6371.0 * Math.asin(Math.sqrt(h)) <= Double.parseDouble(radius);
	}

	private static double number(String s) {
		try {
			return Double.parseDouble(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** A small square PNG in one colour (the seeded projects' photos). */
	private static byte[] icon(Color color) {
		BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(color);
		g.fillRect(0, 0, 48, 48);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(image, "png", out);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return out.toByteArray();
	}
}
