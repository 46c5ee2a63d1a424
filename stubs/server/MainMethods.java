// Stand-in backend (see BackendServer): the start and main screens, reminders, feedback and version check.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Reads the records other areas store, by these kinds and fields (photo lists are comma-joined
 * paths in urls / picPaths / newPhotoUrl, the cover chosen by mainPicFlag):
 * articles (userId, articleName, articleStatus, urls, categoryIdList = comma-joined category ids),
 * categories (userId, categoryName, photostr), transfers (title, currentPrice, oriPrice,
 * transferCategory, city, issueAddress, newPhotoUrl, transferStatus), wallet (userId, remainMoney),
 * volunteers (userId), lostinfos (userId, name, sex, birthDate or age, lostTime, lostAddress,
 * lostFeature, urls, city, isEfficient, isFound), commons (userId, title, startTime, endTime,
 * activityAddress, verifyFlag, urls, city, activityFlag), donateprojects and recruits (title,
 * content, photoUrl, city), banners (title, content, photoUrl), comments / loves / bids (toUserId,
 * isRead "1" once seen). It keeps schedules (userId, remindTitle, remindContent, remindTime,
 * repeatType, ringType, isShake), projects, versions (versionNo, versionName, versionRemark,
 * versionUrl), feedbacks and errors.
 */
class MainMethods implements Methods {

	public boolean handle(String methodName, JsonObject param, Reply reply, Store store) {
		switch (methodName) {
		case "findVersionInfo":
			findVersionInfo(reply, store);
			return true;
		case "mainAboutMe":
			mainAboutMe(param, reply, store);
			return true;
		case "discover":
			discover(param, reply, store);
			return true;
		case "showMyArticle":
			showMyArticle(param, reply, store);
			return true;
		case "findAllCategory":
			findAllCategory(param, reply, store);
			return true;
		case "donateIndex":
			donateIndex(param, reply, store);
			return true;
		case "findTransferInfoByPage":
			findTransferInfoByPage(param, reply, store);
			return true;
		case "saveErrorInfo":
			JsonObject error = new JsonObject();
			error.addProperty("errorInfo", Store.str(param, "errorInfo"));
			store.add("errors", error);
			reply.ok("已记录");
			return true;
		case "saveFeedback":
			if (Store.str(param, "feedback").trim().isEmpty()) {
				reply.fail("请输入反馈内容");
			} else {
				store.add("feedbacks", Store.pick(param, "userId", "feedback"));
				reply.ok("感谢您的反馈");
			}
			return true;
		case "saveSchedule":
			if (AccountMethods.user(param, "userId", reply, store) != null) {
				JsonObject s = store.add("schedules", Store.pick(param, "userId", "remindTitle", "remindContent",
						"remindTime", "ringType", "isShake", "repeatType"));
				reply.ok("提醒添加成功").put("id", Store.str(s, "id"));
			}
			return true;
		case "updateSchedule":
			JsonObject s = schedule(param, reply, store);
			if (s != null) {
				for (String key : new String[] { "remindTitle", "remindContent", "remindTime", "ringType", "isShake",
						"repeatType" }) {
					if (param.has(key)) {
						s.add(key, param.get(key));
					}
				}
				reply.ok("提醒修改成功");
			}
			return true;
		case "findScheduleById":
			s = schedule(param, reply, store);
			if (s != null) {
				JsonObject one = schedule(s);
				for (String key : one.keySet()) {
					reply.put(key, one.get(key));
				}
				reply.ok("查询成功");
			}
			return true;
		case "deleteSchedule":
			s = schedule(param, reply, store);
			if (s != null) {
				store.list("schedules").remove(s);
				reply.ok("提醒已删除");
			}
			return true;
		case "findScheduleListByUserId":
			if (AccountMethods.user(param, "userId", reply, store) != null) {
				JsonArray list = new JsonArray();
				for (JsonObject one : store.findAll("schedules", "userId", Store.str(param, "userId"))) {
					list.add(schedule(one));
				}
				reply.ok("查询成功").put("scheduleList", list);
			}
			return true;
		default:
			return false;
		}
	}

	/** Site settings, the five donate-page projects and the current version with its apk. */
	public void seed(Store store) {
		store.config.addProperty("consultQQ", "800000001");
		store.config.addProperty("consultTel", "4000000001");
		store.config.addProperty("consultTelForSmallMsg", "10690000001");
		String[] names = { "爱心捐赠", "寻人启事", "公益活动", "志愿者", "捐赠点" };
		Color[] colors = { Color.RED, Color.ORANGE, Color.GREEN, Color.BLUE, Color.MAGENTA };
		for (int i = 0; i < names.length; i++) {
			JsonObject p = new JsonObject();
			p.addProperty("index", String.valueOf(i + 1));
			p.addProperty("funtion", String.valueOf(i + 1));
			p.addProperty("name", names[i]);
			p.addProperty("photoUrl", store.saveFile("project" + (i + 1) + ".png", icon(colors[i])));
			store.add("projects", p);
		}
		JsonObject v = new JsonObject();
		v.addProperty("versionNo", 1);
		v.addProperty("versionName", "1.0");
		v.addProperty("versionRemark", "首个版本");
		v.addProperty("versionUrl", store.saveFile("nordafen_1.0.apk", apk("1.0")));
		store.add("versions", v);
	}

	private void findVersionInfo(Reply reply, Store store) {
		JsonObject latest = null;
		for (JsonObject v : store.list("versions")) {
			if (latest == null || Store.num(v, "versionNo", 0) >= Store.num(latest, "versionNo", 0)) {
				latest = v;
			}
		}
		if (latest == null) {
			reply.fail("暂无版本信息");
		} else {
			reply.ok("查询成功").put("version", Store.pick(latest, "versionNo", "versionName", "versionRemark", "versionUrl"));
		}
	}

	/** The me tab: BaseEntity shows "id" (the display name) in its name field, and the flags. */
	private void mainAboutMe(JsonObject param, Reply reply, Store store) {
		JsonObject u = AccountMethods.user(param, "userId", reply, store);
		if (u == null) {
			return;
		}
		String id = Store.str(u, "id");
		String name = Store.str(u, "nickName");
		for (String key : new String[] { "userName", "mobile" }) {
			name = name.isEmpty() ? Store.str(u, key) : name;
		}
		JsonObject wallet = store.find("wallet", "userId", id);
		reply.ok("查询成功").put("id", name)
				.put("remainMoney", wallet == null || Store.str(wallet, "remainMoney").isEmpty() ? "0.00" : Store.str(wallet, "remainMoney"))
				.put("isVolunteer", !store.findAll("volunteers", "userId", id).isEmpty())
				.put("isIssueLostInfo", store.findAll("lostinfos", "userId", id).isEmpty() ? "no" : "yes");
	}

	/** Red points: unread comments, likes and bids addressed to the user, and the number of reminders. */
	private void discover(JsonObject param, Reply reply, Store store) {
		JsonObject u = AccountMethods.user(param, "userId", reply, store);
		if (u != null) {
			String id = Store.str(u, "id");
			reply.ok("查询成功").put("commentSize", unread(store, "comments", id))
					.put("IsHasShowLoveUnread", unread(store, "loves", id))
					.put("hasBidPriceUnread", unread(store, "bids", id))
					.put("scheduleNum", store.findAll("schedules", "userId", id).size());
		}
	}

	private static int unread(Store store, String kind, String userId) {
		int n = 0;
		for (JsonObject o : store.findAll(kind, "toUserId", userId)) {
			n += "1".equals(Store.str(o, "isRead")) ? 0 : 1;
		}
		return n;
	}

	private void showMyArticle(JsonObject param, Reply reply, Store store) {
		if (AccountMethods.user(param, "userId", reply, store) == null) {
			return;
		}
		List<JsonObject> articles = store.findAll("articles", "userId", Store.str(param, "userId"));
		JsonArray list = new JsonArray();
		for (JsonObject a : articles) {
			JsonObject item = new JsonObject();
			item.addProperty("articleId", Store.str(a, "id"));
			item.addProperty("articleName", Store.str(a, "articleName"));
			item.addProperty("articleStatus", Store.str(a, "articleStatus"));
			item.addProperty("articleIconUrl", firstPhoto(a));
			item.addProperty("urls", Store.str(a, "urls"));
			item.addProperty("changeFlag", Store.str(a, "categoryIdList").isEmpty() ? "1" : "0");
			item.addProperty("firstLetter", Store.firstLetter(Store.str(a, "articleName")));
			list.add(item);
		}
		reply.ok("查询成功").put("articleNum", articles.size()).put("articleList", list);
	}

	private void findAllCategory(JsonObject param, Reply reply, Store store) {
		if (AccountMethods.user(param, "userId", reply, store) == null) {
			return;
		}
		String userId = Store.str(param, "userId");
		List<JsonObject> articles = store.findAll("articles", "userId", userId);
		JsonArray list = new JsonArray();
		for (JsonObject c : Store.page(store.findAll("categories", "userId", userId), Store.num(param, "page", 1),
				Store.num(param, "pageSize", 0))) {
			String id = Store.str(c, "id");
			int count = 0;
			String photo = Store.str(c, "photostr");
			for (JsonObject a : articles) {
				if (("," + Store.str(a, "categoryIdList") + ",").contains("," + id + ",")) {
					count++;
					photo = photo.isEmpty() ? firstPhoto(a) : photo;
				}
			}
			JsonObject item = new JsonObject();
			item.addProperty("categoryId", id);
			item.addProperty("categoryName", Store.str(c, "categoryName"));
			item.addProperty("firstLetter", Store.firstLetter(Store.str(c, "categoryName")));
			item.addProperty("photostr", photo);
			item.addProperty("articleNum", count);
			list.add(item);
		}
		reply.ok("查询成功").put("categoryList", list);
	}

	/** The donate page: settings, banners, projects and the newest items of the city, grouped by index. */
	private void donateIndex(JsonObject param, Reply reply, Store store) {
		String city = Store.str(param, "city");
		reply.ok("查询成功");
		for (String key : new String[] { "consultQQ", "consultTel", "consultTelForSmallMsg" }) {
			reply.put(key, Store.str(store.config, key));
		}
		JsonArray banners = new JsonArray();
		for (JsonObject b : store.list("banners")) {
			JsonObject item = new JsonObject();
			for (String key : new String[] { "id", "title", "content", "photoUrl" }) {
				item.addProperty(key, Store.str(b, key));
			}
			banners.add(item);
		}
		reply.put("jaBanners", banners);
		JsonArray projects = new JsonArray();
		for (JsonObject p : store.list("projects")) {
			projects.add(Store.pick(p, "index", "name", "photoUrl", "funtion"));
		}
		reply.put("jaBandonateProject", projects);
		JsonArray donateProjects = new JsonArray();
		for (JsonObject p : newest(store, "donateprojects", city, 3)) {
			JsonObject item = Store.pick(p, "id", "title", "content");
			item.addProperty("photoUrl", firstPhoto(p));
			item.addProperty("index", String.valueOf(100 + donateProjects.size()));
			donateProjects.add(item);
		}
		reply.put("jaDonateProjects", donateProjects);
		JsonArray lost = new JsonArray();
		for (JsonObject l : newest(store, "lostinfos", city, 3)) {
			JsonObject item = Store.pick(l, "id", "sex", "lostTime", "lostAddress", "createTime");
			item.addProperty("lostName", first(l, "lostName", "name"));
			item.addProperty("age", age(l));
			item.addProperty("lostFeature", first(l, "lostFeature", "feature"));
			item.addProperty("photoUrl", firstPhoto(l));
			item.addProperty("index", String.valueOf(200 + lost.size()));
			lost.add(item);
		}
		reply.put("jaLostInfoVos", lost);
		JsonArray activities = new JsonArray();
		for (JsonObject a : newest(store, "commons", city, 3)) {
			JsonObject item = Store.pick(a, "id", "title", "verifyFlag", "startTime", "endTime", "createTime");
			item.addProperty("address", first(a, "address", "activityAddress"));
			JsonObject issuer = store.get("users", Store.str(a, "userId"));
			item.addProperty("issuerNickname", issuer == null ? "" : first(issuer, "nickName", "userName", "mobile"));
			item.addProperty("photoUrl", firstPhoto(a));
			item.addProperty("index", String.valueOf(300 + activities.size()));
			activities.add(item);
		}
		reply.put("jaDonateActivitys", activities);
		JsonArray recruits = new JsonArray();
		for (JsonObject r : newest(store, "recruits", city, 3)) {
			JsonObject item = Store.pick(r, "id", "title", "content");
			item.addProperty("photoUrl", firstPhoto(r));
			item.addProperty("index", String.valueOf(400 + recruits.size()));
			recruits.add(item);
		}
		reply.put("jaVolunteers", recruits);
	}

	/** Transfers on sale, filtered by city, category and title, sorted by price or newest, paged. */
	private void findTransferInfoByPage(JsonObject param, Reply reply, Store store) {
		String category = Store.str(param, "transferCategory");
		String title = Store.str(param, "title").trim();
		List<JsonObject> found = new ArrayList<>();
		for (JsonObject t : store.list("transfers")) {
			if (sameCity(t, Store.str(param, "city"))
					&& (category.isEmpty() || "206".equals(category) || category.equals(Store.str(t, "transferCategory")))
					&& (title.isEmpty() || Store.str(t, "title").contains(title))) {
				found.add(t);
			}
		}
		Collections.reverse(found);
		String order = Store.str(param, "priceRegion");
		if ("1".equals(order) || "2".equals(order)) {
			Comparator<JsonObject> byPrice = Comparator.comparingDouble(t -> price(Store.str(t, "currentPrice")));
			found.sort("1".equals(order) ? byPrice.reversed() : byPrice);
		}
		JsonArray ja = new JsonArray();
		for (JsonObject t : Store.page(found, Store.num(param, "page", 1), Store.num(param, "pageSize", 0))) {
			JsonObject item = Store.pick(t, "id", "currentPrice", "oriPrice", "transferCategory", "transferStatus");
			item.addProperty("transferId", Store.str(t, "id"));
			item.addProperty("title", Store.str(t, "title"));
			item.addProperty("url", firstPhoto(t));
			item.addProperty("address", first(t, "issueAddress", "address", "city"));
			item.addProperty("intervalTime", Store.interval(Store.str(t, "createTime")));
			item.addProperty("isRead", "1");
			ja.add(item);
		}
		reply.ok("查询成功").put("ja", ja);
	}

	private static double price(String s) {
		try {
			return Double.parseDouble(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** The schedule keys ScheduleList and User read. */
	static JsonObject schedule(JsonObject s) {
		JsonObject one = new JsonObject();
		one.addProperty("scheduleId", Store.str(s, "id"));
		for (String key : new String[] { "userId", "remindTitle", "remindContent", "remindTime", "repeatType", "ringType",
				"isShake" }) {
			one.addProperty(key, Store.str(s, key));
		}
		return one;
	}

	private static JsonObject schedule(JsonObject param, Reply reply, Store store) {
		JsonObject s = store.get("schedules", Store.str(param, "scheduleId"));
		if (s == null) {
			reply.fail("该提醒不存在");
		}
		return s;
	}

	/** The newest records of a kind in a city (records without a city count everywhere). */
	private static List<JsonObject> newest(Store store, String kind, String city, int max) {
		List<JsonObject> found = new ArrayList<>();
		List<JsonObject> all = store.list(kind);
		for (int i = all.size() - 1; i >= 0 && found.size() < max; i--) {
			JsonObject o = all.get(i);
			// not found yet, not deleted (activityFlag 2), and complete when the kind says so (isEfficient)
			if (sameCity(o, city) && !"1".equals(Store.str(o, "isFound")) && !"2".equals(Store.str(o, "activityFlag"))
					&& (!o.has("isEfficient") || "1".equals(Store.str(o, "isEfficient")))) {
				found.add(o);
			}
		}
		return found;
	}

	static boolean sameCity(JsonObject o, String city) {
		String mine = Store.str(o, "city").replaceAll("市$", "");
		String wanted = city.trim().replaceAll("市$", "");
		return mine.isEmpty() || wanted.isEmpty() || "全国".equals(wanted) || mine.equals(wanted);
	}

	/** The first non-empty of the fields. */
	static String first(JsonObject o, String... keys) {
		for (String key : keys) {
			if (!Store.str(o, key).isEmpty()) {
				return Store.str(o, key);
			}
		}
		return "";
	}

	/** The cover photo path of a record: photoUrl, or of its comma-joined paths the mainPicFlag-th (else the first). */
	static String firstPhoto(JsonObject o) {
		List<String> photos = new ArrayList<>();
		for (String p : first(o, "photoUrl", "urls", "picPaths", "newPhotoUrl", "photoUrls").split(",")) {
			if (!p.trim().isEmpty()) {
				photos.add(p.trim());
			}
		}
		int main = Store.num(o, "mainPicFlag", 0);
		return photos.isEmpty() ? "" : photos.get(main >= 0 && main < photos.size() ? main : 0);
	}

	private static String age(JsonObject lost) {
		String age = Store.str(lost, "age");
		String birth = Store.str(lost, "birthDate");
		if (age.isEmpty() && birth.matches("\\d{4}-\\d{1,2}-\\d{1,2}.*")) {
			String[] ymd = birth.substring(0, birth.indexOf(' ') < 0 ? birth.length() : birth.indexOf(' ')).split("-");
			LocalDate born = LocalDate.of(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2]));
			age = String.valueOf(Period.between(born, LocalDate.now()).getYears());
		}
		return age;
	}

	/** A small square PNG in one colour (the project icons). */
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

	/** The file served as a version's apk: a zip naming the version. */
	static byte[] apk(String versionName) {
		// The apk here is a zip that holds only version.txt with the app name and version, so
		// Android cannot install it. A client that follows versionUrl to update gets no
		// installable package, unlike a real update file, which is an installable Android package.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(out)) {
			zip.putNextEntry(new ZipEntry("version.txt"));
			zip.write(("nordafen " + versionName).getBytes(StandardCharsets.UTF_8));
			zip.closeEntry();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return out.toByteArray();
	}
}
