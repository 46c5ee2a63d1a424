// Stand-in backend (see BackendServer): the methods of lost-person records.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * One record of kind "lostinfos" per lost person, filled in three steps by its userId (the issuer):
 * the person (name, sex, birthDate, height, weight, bloodType, lostTime "yyyy-MM-dd HH:mm",
 * lostAddress, lostRegister, personType 儿童/成人, isGatherDNA, latitude, longitude, city, urls =
 * comma-joined photo paths, mainPicFlag = index of the main photo), the description (lostFeature,
 * lostDescribe, houseDescribe, childhoodRemenber, familyMember, voiceUrl, voiceLength) and the
 * source (issuerName, issuerId, issuerMobile, qq, isReport 是/否, aurls = proof pictures, burls =
 * police report pictures). isEfficient turns "1" when the last step is saved; only such records
 * are listed to others. isFound "1" once the issuer marks the person found. The record's id is
 * also the id of its description, source and voice (laiId, lsiId, id1).
 */
class LostMethods implements Methods {

	static final String KIND = "lostinfos";
	/** The map lists the people lost in the last 72 hours. */
	static final long LIMITED_HOURS = 72;

	public boolean handle(String methodName, JsonObject param, Reply reply, Store store) {
		switch (methodName) {
		case "updateLostPersonInfoForAndroid":
			updatePerson(param, reply, store);
			return true;
		case "findLostPersonInfoByLpiId":
			findPerson(param, reply, store);
			return true;
		case "updateLostAddInfoForOnlyVoiceUpload":
			updateVoice(param, reply, store);
			return true;
		case "updateLostAddInfo":
			updateDescription(param, reply, store);
			return true;
		case "findLostAddInfoByLaiId":
			JsonObject l = lost(param, reply, store);
			if (l != null) {
				reply.ok("查询成功").put("object", Store.pick(l, "lostFeature", "lostDescribe", "familyMember",
						"houseDescribe", "childhoodRemenber", "voiceUrl", "voiceLength"));
			}
			return true;
		case "updateLostSourceInfoForAndroid":
			updateSource(param, reply, store);
			return true;
		case "findLostSourceInfoByLsiId":
			l = lost(param, reply, store);
			if (l != null) {
				reply.ok("查询成功");
				for (String key : new String[] { "issuerName", "issuerId", "issuerMobile", "isReport", "qq", "aurls",
						"burls" }) {
					reply.put(key, Store.str(l, key));
				}
			}
			return true;
		case "findLostPersonInfoById":
			findDetail(param, reply, store);
			return true;
		case "updateLostInfoIsFound":
			l = lost(param, reply, store);
			if (l != null) {
				l.addProperty("isFound", "1");
				reply.ok("已标记为找回");
			}
			return true;
		case "findLostInfoByAge":
			findByAge(param, reply, store);
			return true;
		case "findLostInfoByCityAndLimitedTime":
			findByCity(param, reply, store);
			return true;
		case "findLostPersonInfoByUserId":
			findByUser(param, reply, store);
			return true;
		case "deleteLostInfoByLpiId":
			l = lost(param, reply, store);
			if (l != null) {
				store.list(KIND).remove(l);
				reply.ok("删除成功");
			}
			return true;
		default:
			return false;
		}
	}

	/** Step 1: adds a record (empty id) or changes the person of the user's record. */
	private void updatePerson(JsonObject param, Reply reply, Store store) {
		if (AccountMethods.user(param, "userId", reply, store) == null) {
			return;
		}
		JsonObject l;
		if (Store.str(param, "id").isEmpty()) {
			l = new JsonObject();
			l.addProperty("userId", Store.str(param, "userId"));
			l.addProperty("isEfficient", "0");
			l.addProperty("isFound", "0");
			l.addProperty("isOfficial", "0");
		} else {
			l = own(param, reply, store);
			if (l == null) {
				return;
			}
		}
		List<String> photos = paths(Store.str(l, "urls"));
		photos.removeAll(paths(Store.str(param, "deleteUrls")));
		photos.addAll(Store.uploads(param, "image"));
		if (Store.str(param, "name").trim().isEmpty()) {
			reply.fail("请填写失踪人的姓名");
			return;
		}
		if (photos.isEmpty()) {
			reply.fail("至少上传一张失踪人的照片");
			return;
		}
		for (String key : new String[] { "name", "sex", "mainPicFlag", "birthDate", "height", "weight", "bloodType",
				"lostTime", "lostAddress", "lostRegister", "personType", "isGatherDNA", "longitude", "latitude",
				"city" }) {
			l.addProperty(key, Store.str(param, key));
		}
		l.addProperty("urls", String.join(",", photos));
		if (!l.has("id")) {
			store.add(KIND, l);
		}
		String id = Store.str(l, "id");
		reply.ok("保存成功").put("id", id).put("id1", id);
	}

	private void findPerson(JsonObject param, Reply reply, Store store) {
		JsonObject l = lost(param, reply, store);
		if (l == null) {
			return;
		}
		reply.ok("查询成功");
		for (String key : new String[] { "name", "sex", "birthDate", "height", "weight", "bloodType", "lostTime",
				"isGatherDNA", "lostAddress", "lostRegister", "mainPicFlag", "city", "urls" }) {
			reply.put(key, Store.str(l, key));
		}
		reply.put("latitude", number(Store.str(l, "latitude"))).put("longitude", number(Store.str(l, "longitude")));
	}

	/** Step 2, first half: keeps the voice sent with the request under the record whose id is the voice id. */
	private void updateVoice(JsonObject param, Reply reply, Store store) {
		JsonObject l = own(param, reply, store);
		if (l == null) {
			return;
		}
		List<String> voices = Store.uploads(param, "voice");
		if (voices.isEmpty()) {
			reply.fail("请上传语音");
			return;
		}
		l.addProperty("voiceUrl", voices.get(0));
		l.addProperty("voiceLength", Store.str(param, "voiceLength"));
		reply.ok("语音上传成功");
	}

	/** Step 2: the description; a voice length of "" or "0" (no voice, or deleted) drops the voice. */
	private void updateDescription(JsonObject param, Reply reply, Store store) {
		JsonObject l = own(param, reply, store);
		if (l == null) {
			return;
		}
		if (Store.str(param, "lostFeature").trim().isEmpty()) {
			reply.fail("请填写失踪人的特征描述");
			return;
		}
		for (String key : new String[] { "lostFeature", "lostDescribe", "houseDescribe", "childhoodRemenber",
				"familyMember" }) {
			l.addProperty(key, Store.str(param, key));
		}
		String length = Store.str(param, "voiceLength");
		if (length.isEmpty() || "0".equals(length)) {
			l.addProperty("voiceUrl", "");
			l.addProperty("voiceLength", "");
		} else {
			l.addProperty("voiceLength", length);
		}
		reply.ok("保存成功");
	}

	/**
	 * Step 3: the issuer and the pictures; files named with a leading "b" are police report
	 * pictures, the others proof pictures. Publishes the record.
	 */
	private void updateSource(JsonObject param, Reply reply, Store store) {
		JsonObject l = own(param, reply, store);
		if (l == null) {
			return;
		}
		List<String> deleted = paths(Store.str(param, "deleteUrl"));
		List<String> proofs = paths(Store.str(l, "aurls"));
		List<String> reports = paths(Store.str(l, "burls"));
		proofs.removeAll(deleted);
		reports.removeAll(deleted);
		if (param.has(Store.UPLOADS)) {
			for (int i = 0; i < param.getAsJsonArray(Store.UPLOADS).size(); i++) {
				JsonObject up = param.getAsJsonArray(Store.UPLOADS).get(i).getAsJsonObject();
				(Store.str(up, "name").startsWith("b") ? reports : proofs).add(Store.str(up, "path"));
			}
		}
		if (Store.str(param, "issuerName").trim().isEmpty()) {
			reply.fail("请填写发布人姓名");
		} else if (Store.str(param, "issuerId").trim().isEmpty()) {
			reply.fail("请填写身份证号");
		} else if (Store.str(param, "issuerMobile").trim().isEmpty()) {
			reply.fail("请填写手机号");
		} else if (proofs.isEmpty()) {
			reply.fail("请上传相关证明资料");
		} else if ("是".equals(Store.str(param, "isReport")) && reports.isEmpty()) {
			reply.fail("请上传报案凭证");
		} else {
			for (String key : new String[] { "issuerName", "issuerId", "issuerMobile", "qq", "isReport" }) {
				l.addProperty(key, Store.str(param, key));
			}
			l.addProperty("aurls", String.join(",", proofs));
			l.addProperty("burls", String.join(",", reports));
			l.addProperty("isEfficient", "1");
			reply.ok("发布成功");
		}
	}

	private void findDetail(JsonObject param, Reply reply, Store store) {
		JsonObject l = lost(param, reply, store);
		if (l == null) {
			return;
		}
		reply.ok("查询成功").put("lostName", Store.str(l, "name")).put("birthDay", Store.str(l, "birthDate"))
				.put("issuer", Store.str(l, "userId"))
				.put("url", "www.server.example/appServer/lostInfo.jsp?id=" + Store.str(l, "id"));
		for (String key : new String[] { "mainPicFlag", "sex", "bloodType", "height", "weight", "lostTime", "isFound",
				"isOfficial", "lostAddress", "lostRegister", "lostFeature", "lostDescribe", "familyMember",
				"houseDescribe", "childhoodRemenber", "voiceUrl", "voiceLength", "urls" }) {
			reply.put(key, Store.str(l, key));
		}
	}

	/** Published records of children (flag "0") or adults (flag "1"), the latest lost first, paged. */
	private void findByAge(JsonObject param, Reply reply, Store store) {
		String type = "1".equals(Store.str(param, "flag")) ? "成人" : "儿童";
		List<JsonObject> found = new ArrayList<>();
		for (JsonObject l : store.list(KIND)) {
			if ("1".equals(Store.str(l, "isEfficient")) && type.equals(Store.str(l, "personType"))) {
				found.add(l);
			}
		}
		found.sort(Comparator.comparing((JsonObject l) -> Store.str(l, "lostTime")).reversed());
		JsonArray ja = new JsonArray();
		for (JsonObject l : Store.page(found, Store.num(param, "page", 1), Store.num(param, "pageSize", 15))) {
			JsonObject item = Store.pick(l, "id", "name", "sex", "height", "weight", "lostTime", "lostAddress",
					"lostFeature", "isOfficial", "isFound");
			item.addProperty("age", age(l));
			item.addProperty("photoUrl", mainPhoto(l));
			ja.add(item);
		}
		reply.ok("查询成功").put("ja", ja);
	}

	/** Published records of people not found, lost in the city within the last LIMITED_HOURS. */
	private void findByCity(JsonObject param, Reply reply, Store store) {
		String city = Store.str(param, "city").trim().replaceAll("市$", "");
		List<JsonObject> found = new ArrayList<>();
		for (JsonObject l : store.list(KIND)) {
			long lost = time(Store.str(l, "lostTime"));
			if ("1".equals(Store.str(l, "isEfficient")) && !"1".equals(Store.str(l, "isFound"))
					&& Store.str(l, "city").trim().replaceAll("市$", "").equals(city) && lost > 0
					&& System.currentTimeMillis() - lost <= LIMITED_HOURS * 3600 * 1000) {
				found.add(l);
			}
		}
		found.sort(Comparator.comparing((JsonObject l) -> Store.str(l, "lostTime")).reversed());
		JsonArray ja = new JsonArray();
		for (JsonObject l : found) {
			JsonObject item = Store.pick(l, "id", "name", "sex", "height", "weight", "lostTime", "isOfficial");
			item.addProperty("age", age(l));
			item.addProperty("photoUrl", mainPhoto(l));
			item.addProperty("latitude", number(Store.str(l, "latitude")));
			item.addProperty("longitude", number(Store.str(l, "longitude")));
			ja.add(item);
		}
		reply.ok("查询成功").put("ja", ja);
	}

	/** The user's own records, published or not, the newest first, paged. */
	private void findByUser(JsonObject param, Reply reply, Store store) {
		if (AccountMethods.user(param, "userId", reply, store) == null) {
			return;
		}
		List<JsonObject> mine = store.findAll(KIND, "userId", Store.str(param, "userId"));
		Collections.reverse(mine);
		JsonArray ja = new JsonArray();
		for (JsonObject l : Store.page(mine, Store.num(param, "page", 1), Store.num(param, "pageSize", 15))) {
			JsonObject item = new JsonObject();
			item.addProperty("id", Store.str(l, "id"));
			item.addProperty("lostName", Store.str(l, "name"));
			item.addProperty("age", age(l));
			for (String key : new String[] { "sex", "isEfficient", "lostAddress", "urls", "lostTime", "lostFeature",
					"createTime" }) {
				item.addProperty(key, Store.str(l, key));
			}
			ja.add(item);
		}
		reply.ok("查询成功").put("ja", ja);
	}

	/** The record whose id is param "id"; answers "该失踪信息不存在" and gives null when there is none. */
	private static JsonObject lost(JsonObject param, Reply reply, Store store) {
		JsonObject l = store.get(KIND, Store.str(param, "id"));
		if (l == null) {
			reply.fail("该失踪信息不存在");
		}
		return l;
	}

	/** The record of param "id" when param "userId" issued it; otherwise answers the reason and gives null. */
	private static JsonObject own(JsonObject param, Reply reply, Store store) {
		JsonObject l = lost(param, reply, store);
		if (l != null && !Store.str(l, "userId").equals(Store.str(param, "userId"))) {
			reply.fail("只能修改自己发布的失踪信息");
			return null;
		}
		return l;
	}

	/** The non-empty pieces of a comma-joined list. */
	private static List<String> paths(String joined) {
		List<String> list = new ArrayList<>();
		for (String p : Arrays.asList(joined.split(","))) {
			if (!p.trim().isEmpty()) {
				list.add(p.trim());
			}
		}
		return list;
	}

	/** The photo at mainPicFlag, or the first one. */
	private static String mainPhoto(JsonObject l) {
		List<String> photos = paths(Store.str(l, "urls"));
		int main = Store.num(l, "mainPicFlag", 0);
		return photos.isEmpty() ? "" : photos.get(main >= 0 && main < photos.size() ? main : 0);
	}

	/** Whole years since birthDate ("yyyy-MM-dd"), "" when it is not a date. */
	private static String age(JsonObject l) {
		try {
			LocalDate born = LocalDate.parse(Store.str(l, "birthDate").trim());
			return String.valueOf(Period.between(born, LocalDate.now()).getYears());
		} catch (DateTimeParseException e) {
			return "";
		}
	}

	/** Milliseconds of a "yyyy-MM-dd HH:mm" time, 0 when it is not one. */
	private static long time(String s) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(s.trim()).getTime();
		} catch (ParseException e) {
			return 0;
		}
	}

	private static double number(String s) {
		try {
			return Double.parseDouble(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
