// Stand-in backend (see BackendServer): login, registration, check codes and the account screens.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.List;

/**
 * Users are kept in "users": id, userName (the 集市号, set once), password (as sent), mobile,
 * mobileAreaNo, email, nickName, protrait (head image path), sex, province, signature, city,
 * address, thirdId (QQ open id). Replies carry the keys User.parseUser, UserInfoBean,
 * SecurityBean, CodeBean and BaseEntity read.
 */
class AccountMethods implements Methods {

	private final SecureRandom random = new SecureRandom();

	public boolean handle(String methodName, JsonObject param, Reply reply, Store store) {
		switch (methodName) {
		case "login":
			login(param, reply, store);
			return true;
		case "register":
			register(param, reply, store);
			return true;
		case "thirdObjectLogin":
			thirdObjectLogin(param, reply, store);
			return true;
		case "getCheckCode":
			String mobile = Store.str(param, "userName");
			sendCode(mobile, "checkCode", mobile.isEmpty() ? "请输入手机号" : null, reply, store);
			return true;
		case "sendVermodeToEmail":
			String email = Store.str(param, "email");
			sendCode(email, "vermode", email.contains("@") ? null : "请输入正确的邮箱", reply, store);
			return true;
		case "findUserById":
			JsonObject u = user(param, "id", reply, store);
			if (u != null) {
				userReply(u, store, reply.ok("查询成功"));
			}
			return true;
		case "findMobileAndEmailByEmailOrMobileOrId":
			u = store.user(Store.str(param, "id"));
			if (u == null) {
				reply.fail("该账号不存在");
			} else {
				reply.ok("查询成功").put("mobile", Store.str(u, "mobile")).put("email", Store.str(u, "email"));
			}
			return true;
		case "findAccountSecurity":
			u = user(param, "userId", reply, store);
			if (u != null) {
				// the account label: the 集市号, else the name the user logs in with (QQ, phone or email)
				reply.ok("查询成功").put("userName", MainMethods.first(u, "userName", "thirdId", "mobile", "email"))
						.put("mobile", Store.str(u, "mobile")).put("email", Store.str(u, "email"))
						.put("mobileAreaNo", Store.str(u, "mobileAreaNo"));
			}
			return true;
		case "editUserNickName":
			edit(param, "nickName", "昵称不能为空", "昵称修改成功", reply, store);
			return true;
		case "editUserSignature":
			edit(param, "signature", null, "签名修改成功", reply, store);
			return true;
		case "editUserSex":
			edit(param, "sex", "请选择性别", "性别设置成功", reply, store);
			return true;
		case "editUserArea":
			edit(param, "province", "请选择地区", "地区设置成功", reply, store);
			return true;
		case "editUserUserName":
			editUserName(param, reply, store);
			return true;
		case "editUserPassword":
			u = store.user(Store.str(param, "id"));
			if (u == null) {
				reply.fail("用户不存在");
			} else if (!Store.str(param, "password").matches("[0-9a-zA-Z]{6,16}")) {
				reply.fail("密码须为6-16位字母或数字");
			} else {
				u.addProperty("password", Store.str(param, "password"));
				reply.ok("密码修改成功");
			}
			return true;
		case "editUserPortrait":
			editPortrait(param, reply, store);
			return true;
		case "editMobile":
			bind(param, "mobile", "该手机号已被其他账号绑定", "手机号绑定成功", "已解除手机绑定", reply, store);
			return true;
		case "editEmail":
			bind(param, "email", "该邮箱已被其他账号绑定", "邮箱绑定成功", "已解除邮箱绑定", reply, store);
			return true;
		default:
			return false;
		}
	}

	private void login(JsonObject param, Reply reply, Store store) {
		String name = Store.str(param, "userName");
		JsonObject u = name.isEmpty() ? null : store.find("users", "userName", name);
		if (u == null && !name.isEmpty()) {
			u = store.find("users", "mobile", name);
		}
		if (u == null && !name.isEmpty()) {
			u = store.find("users", "email", name);
		}
		if (u == null) {
			reply.fail("该账号不存在");
		} else if (!Store.str(u, "password").equals(Store.str(param, "passWord")) || Store.str(u, "password").isEmpty()) {
			reply.fail("密码错误");
		} else {
			userReply(u, store, reply.ok("登录成功"));
		}
	}

	private void register(JsonObject param, Reply reply, Store store) {
		String phone = Store.str(param, "userName");
		String password = Store.str(param, "passWord");
		if (phone.isEmpty()) {
			reply.fail("请输入手机号");
		} else if (!password.matches("[0-9a-zA-Z]{6,16}")) {
			reply.fail("密码须为6-16位字母或数字");
		} else if (taken(store, phone, null)) {
			reply.fail("该手机号已注册");
		} else {
			// the phone number is the login name; the 集市号 (userName) stays unset until the user picks one
			JsonObject u = new JsonObject();
			u.addProperty("userName", "");
			u.addProperty("mobile", phone);
			u.addProperty("mobileAreaNo", "");
			u.addProperty("password", password);
			u.addProperty("email", "");
			u.addProperty("city", Store.str(param, "city"));
			u.addProperty("address", Store.str(param, "registeAddr"));
			store.add("users", u);
			userReply(u, store, reply.ok("注册成功"));
		}
	}

	private void thirdObjectLogin(JsonObject param, Reply reply, Store store) {
		String openId = Store.str(param, "userId");
		if (openId.isEmpty()) {
			reply.fail("第三方登录失败");
			return;
		}
		JsonObject u = store.find("users", "thirdId", openId);
		if (u == null) {
			u = new JsonObject();
			u.addProperty("thirdId", openId);
			u.addProperty("style", Store.str(param, "style"));
			u.addProperty("userName", "");
			u.addProperty("mobile", "");
			u.addProperty("email", "");
			u.addProperty("password", "");
			u.addProperty("nickName", Store.str(param, "nickName"));
			u.addProperty("protrait", Store.str(param, "url"));
			u.addProperty("sex", Store.str(param, "sex"));
			store.add("users", u);
		}
		userReply(u, store, reply.ok("登录成功"));
	}

	/** A new six-digit code for who (mobile or email), kept in the store and sent back under key. */
	private void sendCode(String who, String key, String error, Reply reply, Store store) {
		if (error != null) {
			reply.fail(error);
			return;
		}
		String code = String.format("%06d", random.nextInt(1000000));
		store.codes.put(who, code);
		reply.ok("验证码已发送").put(key, code);
	}

	private void edit(JsonObject param, String field, String emptyError, String done, Reply reply, Store store) {
		JsonObject u = user(param, "id", reply, store);
		if (u == null) {
			return;
		}
		String value = Store.str(param, field);
		if (value.trim().isEmpty() && emptyError != null) {
			reply.fail(emptyError);
		} else {
			u.addProperty(field, value);
			reply.ok(done);
		}
	}

	private void editUserName(JsonObject param, Reply reply, Store store) {
		JsonObject u = user(param, "id", reply, store);
		String name = Store.str(param, "userName").trim();
		if (u == null) {
			return;
		}
		if (!Store.str(u, "userName").isEmpty()) {
			reply.fail("集市号只能设置一次");
		} else if (name.isEmpty()) {
			reply.fail("集市号不能为空");
		} else if (taken(store, name, u)) {
			reply.fail("该集市号已被使用");
		} else {
			u.addProperty("userName", name);
			reply.ok("集市号设置成功");
		}
	}

	private void editPortrait(JsonObject param, Reply reply, Store store) {
		JsonObject u = user(param, "id", reply, store);
		List<String> images = Store.uploads(param, "image");
		if (u == null) {
			return;
		}
		if (images.isEmpty()) {
			reply.fail("请选择头像图片");
		} else {
			u.addProperty("protrait", images.get(0));
			reply.ok("头像设置成功").put("iconUrl", images.get(0));
		}
	}

	/** Binds (or, with an empty value, unbinds) the user's mobile or email. */
	private void bind(JsonObject param, String field, String takenError, String bound, String unbound, Reply reply,
			Store store) {
		JsonObject u = user(param, "userId", reply, store);
		String value = Store.str(param, field).trim();
		if (u == null) {
			return;
		}
		if (!value.isEmpty() && taken(store, value, u)) {
			reply.fail(takenError);
			return;
		}
		u.addProperty(field, value);
		if (field.equals("mobile")) {
			u.addProperty("mobileAreaNo", Store.str(param, "mobileAreaNo"));
		}
		reply.ok(value.isEmpty() ? unbound : bound);
	}

	/** Whether another user than self logs in with name (as user name, mobile or email). */
	private static boolean taken(Store store, String name, JsonObject self) {
		for (String field : new String[] { "userName", "mobile", "email" }) {
			JsonObject other = store.find("users", field, name);
			if (other != null && other != self) {
				return true;
			}
		}
		return false;
	}

	/** The user whose id is param[key]; answers "用户不存在" and gives null when there is none. */
	static JsonObject user(JsonObject param, String key, Reply reply, Store store) {
		JsonObject u = store.get("users", Store.str(param, key));
		if (u == null) {
			reply.fail("用户不存在");
		}
		return u;
	}

	/** The keys User.parseUser reads, the user's schedules and the consult settings. */
	static Reply userReply(JsonObject u, Store store, Reply reply) {
		String id = Store.str(u, "id");
		reply.put("userId", id).put("userName", Store.str(u, "userName")).put("mobile", Store.str(u, "mobile"))
				.put("nickName", Store.str(u, "nickName")).put("protrait", Store.str(u, "protrait"))
				.put("sex", Store.str(u, "sex")).put("province", Store.str(u, "province"))
				.put("signature", Store.str(u, "signature")).put("address", Store.str(u, "address"))
				.put("password", md5Hex(Store.str(u, "password")));
		for (String key : new String[] { "consultTel", "consultTelForSmallMsg", "consultQQ" }) {
			reply.put(key, Store.str(store.config, key));
		}
		JsonArray schedules = new JsonArray();
		for (JsonObject s : store.findAll("schedules", "userId", id)) {
			schedules.add(MainMethods.schedule(s));
		}
		return reply.put("scheduleJA", schedules);
	}

	/** The app keeps the password as the lower-case MD5 hex the server sends (md5Hex("") for QQ users). */
	static String md5Hex(String s) {
		try {
			byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, d));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
