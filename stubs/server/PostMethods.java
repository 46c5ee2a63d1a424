// Stand-in backend (see BackendServer): the methods of posts (ties), shows, comments and likes.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Posts ("贴点"): "tietypes" (seeded: code, sort, name, title, url, introduction, rules), "ties"
 * (userId, tieTypeCode, title, content, urls = comma-joined picture paths, viewNum, isTopTie,
 * tieFlag "1" for 精华), "tiecomments" (tieId, userId, content, voiceUrl, voiceLength, urls,
 * commentId = the comment replied to, "" for the post itself), "tiecollects" (userId, tieId) and
 * "tiereports" (userId, tieId, commentId, content). A comment's floor is its place among the
 * post's comments plus 2 (the post is floor 1).
 * Shows ("秀"): "shows" (userId, photoUrl, width, height, title, photoDesc, photoAddress, cityName,
 * longitude, latitude, scanNum), "showbgs" (userId, photoUrl), and the records the main screen
 * counts for its red points: "comments" (showId, userId = sender, toUserId = receiver, comment,
 * toCommentId, voiceUrl, voiceLength, isRead) and "loves" (showId, userId = lover, toUserId =
 * the show's owner, isRead). Listing them to their receiver marks them read.
 * It also lists to their receiver the comments of TradeMethods' "transfercomments" (transferId,
 * senderId, receiverId, comment, toCommentId, voiceUrl, voiceLength) for the comments-about-me screen.
 */
class PostMethods implements Methods {

	public boolean handle(String methodName, JsonObject param, Reply reply, Store store) {
		switch (methodName) {
		case "donateTieIndex":
			tieIndex(reply, store);
			return true;
		case "findDonateTieTypeById":
			JsonObject type = store.find("tietypes", "code", Store.str(param, "id"));
			if (type == null) {
				reply.fail("该分类不存在");
			} else {
				reply.ok("查询成功").put("title", Store.str(type, "title")).put("name", Store.str(type, "name"))
						.put("introduction", Store.str(type, "introduction")).put("rules", Store.str(type, "rules"))
						.put("photoUrl", Store.str(type, "url"))
						.put("tieCount", store.findAll("ties", "tieTypeCode", Store.str(type, "code")).size());
			}
			return true;
		case "findDonateTieByFlag":
			tiesOfType(param, reply, store);
			return true;
		case "saveDonateTie":
			saveTie(param, reply, store);
			return true;
		case "updateDonateTieForAndroid":
			updateTie(param, reply, store);
			return true;
		case "findDonateTieById":
			tieDetail(Store.str(param, "id"), Store.str(param, "userId"), false, param, reply, store);
			return true;
		case "findDonateTieCommentsAboutIssuer":
			tieDetail(Store.str(param, "tieId"), "", true, param, reply, store);
			return true;
		case "saveDonateTieComment":
			saveTieComment(param, reply, store);
			return true;
		case "saveDonateTieCommentForCollect":
			collect(param, reply, store);
			return true;
		case "DeleteDonateTieCommentForCollect":
			JsonObject collected = collectOf(Store.str(param, "userId"), Store.str(param, "tieId"), store);
			if (collected == null) {
				reply.fail("您还没有收藏该帖子");
			} else {
				store.list("tiecollects").remove(collected);
				reply.ok("已取消收藏");
			}
			return true;
		case "saveReportForDonateTieComment":
			report(param, reply, store);
			return true;
		case "findDonateTieByUserId":
			myTies(param, reply, store);
			return true;
		case "addShowPhoto":
			addShow(param, reply, store);
			return true;
		case "findAllShow":
			findShows(param, false, reply, store);
			return true;
		case "findHotShow":
			findShows(param, true, reply, store);
			return true;
		case "findShowDetailByShowPhotoId":
			showDetail(param, reply, store);
			return true;
		case "findShowCommentsByShowPhotoId":
			showComments(param, reply, store);
			return true;
		case "addShowComment":
			addShowComment(param, reply, store);
			return true;
		case "deleteShowCommentById":
			JsonObject comment = store.get("comments", Store.str(param, "scId"));
			if (comment == null || !Store.str(comment, "showId").equals(Store.str(param, "showId"))) {
				reply.fail("该评论不存在");
			} else {
				store.list("comments").remove(comment);
				reply.ok("删除成功");
			}
			return true;
		case "addShowLove":
			addLove(param, reply, store);
			return true;
		case "findShowLoveByShowPhotoId":
			showLoves(param, reply, store);
			return true;
		case "findShowLoveByUserId":
			lovesAboutMe(param, reply, store);
			return true;
		case "findShowCommentByUserId":
			commentsAboutMe(param, reply, store);
			return true;
		case "findTransferCommentsByUserId":
			transferCommentsAboutMe(param, reply, store);
			return true;
		case "findShowByUserId":
			myShows(param, reply, store);
			return true;
		case "deleteShowById":
			JsonObject show = store.get("shows", Store.str(param, "spId"));
			if (show == null) {
				reply.fail("该秀不存在");
			} else {
				store.list("shows").remove(show);
				store.list("comments").removeAll(store.findAll("comments", "showId", Store.str(show, "id")));
				store.list("loves").removeAll(store.findAll("loves", "showId", Store.str(show, "id")));
				reply.ok("删除成功");
			}
			return true;
		case "changeMyShowBackgroundPhoto":
			changeBackground(param, reply, store);
			return true;
		default:
			return false;
		}
	}

	@Override
	public void seed(Store store) {
		String[][] types = {
				{ "1", "1", "捐赠", "闲置物品，捐给需要的人", "说说你想捐出的物品和它的去处。", "只发与捐赠有关的内容；请勿发广告。" },
				{ "2", "2", "求助", "遇到困难，大家帮一把", "写下你需要的帮助，好心人会来回复。", "如实描述困难，不得借求助敛财。" },
				{ "3", "3", "志愿", "志愿服务，一起行动", "志愿活动的召集与分享。", "活动信息须真实，注明时间地点。" },
				{ "4", "10", "杂谈", "公益路上的闲话", "聊聊公益路上的见闻。", "文明发言，友善回复。" } };
		Color[] colors = { new Color(0xE57373), new Color(0x64B5F6), new Color(0x81C784), new Color(0xFFB74D) };
		for (int i = 0; i < types.length; i++) {
			JsonObject t = new JsonObject();
			t.addProperty("code", types[i][0]);
			t.addProperty("sort", types[i][1]);
			t.addProperty("name", types[i][2]);
			t.addProperty("title", types[i][3]);
			t.addProperty("introduction", types[i][4]);
			t.addProperty("rules", types[i][5]);
			t.addProperty("url", store.saveFile("tietype" + types[i][0] + ".png", icon(colors[i])));
			store.add("tietypes", t);
		}
	}

	// ---- posts ----

	/** The first page of posts: the types with today's post count, and the newest picture posts as adverts. */
	private void tieIndex(Reply reply, Store store) {
		String today = Store.now().substring(0, 10);
		JsonArray types = new JsonArray();
		for (JsonObject t : store.list("tietypes")) {
			int num = 0;
			for (JsonObject tie : store.findAll("ties", "tieTypeCode", Store.str(t, "code"))) {
				num += Store.str(tie, "createTime").startsWith(today) ? 1 : 0;
			}
			JsonObject o = Store.pick(t, "code", "sort", "name", "title", "url");
			o.addProperty("num", num);
			types.add(o);
		}
		JsonArray banners = new JsonArray();
		List<JsonObject> ties = newestFirst(store.list("ties"));
		for (int i = 0; i < ties.size() && banners.size() < 4; i++) {
			List<String> pics = paths(Store.str(ties.get(i), "urls"));
			if (!pics.isEmpty()) {
				JsonObject b = new JsonObject();
				b.addProperty("id", Store.str(ties.get(i), "id"));
				b.addProperty("photoUrl", pics.get(0));
				b.addProperty("title", Store.str(ties.get(i), "title"));
				b.addProperty("content", Store.str(ties.get(i), "content"));
				banners.add(b);
			}
		}
		reply.ok("查询成功").put("jaTypes", types).put("jaBanners", banners);
	}

	/** flag "0": all posts of a type, "1": its 精华 posts; newest first, paged; jaTop the type's pinned posts. */
	private void tiesOfType(JsonObject param, Reply reply, Store store) {
		String code = Store.str(param, "tieCode");
		if (store.find("tietypes", "code", code) == null) {
			reply.fail("该分类不存在");
			return;
		}
		boolean featured = "1".equals(Store.str(param, "flag"));
		List<JsonObject> top = new ArrayList<>();
		List<JsonObject> all = new ArrayList<>();
		for (JsonObject tie : newestFirst(store.findAll("ties", "tieTypeCode", code))) {
			if ("1".equals(Store.str(tie, "isTopTie"))) {
				top.add(tieRow(tie, store));
			}
			if (!featured || "1".equals(Store.str(tie, "tieFlag"))) {
				all.add(tieRow(tie, store));
			}
		}
		reply.ok("查询成功").put("jaTop", Store.array(top))
				.put("ja", Store.array(Store.page(all, Store.num(param, "page", 1), Store.num(param, "pageSize", 15))));
	}

	private void saveTie(JsonObject param, Reply reply, Store store) {
		if (!checkTie(param, reply, store)) {
			return;
		}
		JsonObject tie = Store.pick(param, "userId", "tieTypeCode", "title", "content");
		tie.addProperty("urls", String.join(",", Store.uploads(param, "image")));
		tie.addProperty("viewNum", 0);
		tie.addProperty("isTopTie", "0");
		tie.addProperty("tieFlag", "0");
		store.add("ties", tie);
		reply.ok("发布成功");
	}

	/** Changes the user's own post: new text, minus the pictures in deleteUrl, plus the uploaded ones. */
	private void updateTie(JsonObject param, Reply reply, Store store) {
		JsonObject tie = store.get("ties", Store.str(param, "tieId"));
		if (tie == null) {
			reply.fail("该帖子不存在");
			return;
		}
		if (!Store.str(tie, "userId").equals(Store.str(param, "userId"))) {
			reply.fail("只能修改自己的帖子");
			return;
		}
		if (!checkTie(param, reply, store)) {
			return;
		}
		List<String> pics = paths(Store.str(tie, "urls"));
		pics.removeAll(paths(Store.str(param, "deleteUrl")));
		pics.addAll(Store.uploads(param, "image"));
		tie.addProperty("title", Store.str(param, "title"));
		tie.addProperty("content", Store.str(param, "content"));
		tie.addProperty("tieTypeCode", Store.str(param, "tieTypeCode"));
		tie.addProperty("urls", String.join(",", pics));
		reply.ok("修改成功");
	}

	private static boolean checkTie(JsonObject param, Reply reply, Store store) {
		if (AccountMethods.user(param, "userId", reply, store) == null) {
			return false;
		}
		if (Store.str(param, "title").trim().isEmpty()) {
			reply.fail("请输入标题");
		} else if (Store.str(param, "content").trim().isEmpty()) {
			reply.fail("请输入内容");
		} else if (store.find("tietypes", "code", Store.str(param, "tieTypeCode")) == null) {
			reply.fail("该分类不存在");
		} else {
			return true;
		}
		return false;
	}

	/** One post with a page of its comments (all, or only the issuer's); a full view counts as a visit. */
	private void tieDetail(String id, String userId, boolean issuerOnly, JsonObject param, Reply reply, Store store) {
		JsonObject tie = store.get("ties", id);
		if (tie == null) {
			reply.fail("该帖子不存在");
			return;
		}
		int page = Store.num(param, "page", 1);
		if (!issuerOnly && page <= 1) {
			tie.addProperty("viewNum", Store.num(tie, "viewNum", 0) + 1);
		}
		JsonObject issuer = store.get("users", Store.str(tie, "userId"));
		JsonObject jo = new JsonObject();
		jo.addProperty("title", Store.str(tie, "title"));
		jo.addProperty("content", Store.str(tie, "content"));
		jo.addProperty("createTime", Store.str(tie, "createTime"));
		jo.addProperty("issuerId", Store.str(tie, "userId"));
		jo.addProperty("issuerIconUrl", Store.str(issuer, "protrait"));
		jo.addProperty("issuerNickname", Store.str(issuer, "nickName"));
		jo.add("jaPhotos", photos(Store.str(tie, "urls"), store));
		List<JsonObject> all = store.findAll("tiecomments", "tieId", id);
		List<JsonObject> shown = new ArrayList<>();
		for (JsonObject c : all) {
			if (!issuerOnly || Store.str(c, "userId").equals(Store.str(tie, "userId"))) {
				shown.add(c);
			}
		}
		JsonArray comments = new JsonArray();
		for (JsonObject c : Store.page(shown, page, Store.num(param, "pageSize", 10))) {
			JsonObject sender = store.get("users", Store.str(c, "userId"));
			JsonObject o = Store.pick(c, "id", "content", "createTime", "voiceUrl", "voiceLength");
			o.addProperty("issuerId", Store.str(c, "userId"));
			o.addProperty("issuerIconUrl", Store.str(sender, "protrait"));
			o.addProperty("issuerNickname", Store.str(sender, "nickName"));
			o.add("jaPhotos", photos(Store.str(c, "urls"), store));
			JsonObject target = store.get("tiecomments", Store.str(c, "commentId"));
			if (target != null) {
				JsonObject rc = Store.pick(target, "content", "createTime", "voiceUrl", "voiceLength");
				rc.addProperty("floor", String.valueOf(all.indexOf(target) + 2));
				rc.addProperty("issuerNickname", Store.str(store.get("users", Store.str(target, "userId")), "nickName"));
				rc.add("jaPhotos", photos(Store.str(target, "urls"), store));
				o.add("joRc", rc);
			}
			comments.add(o);
		}
		reply.ok("查询成功").put("jo", jo).put("jo1", tieRow(tie, store)).put("jaComments", comments);
		if (!userId.isEmpty()) {
			reply.put("isCollected", collectOf(userId, id, store) == null ? "no" : "yes");
		}
	}

	/** A comment of text, voice or pictures on a post, or on one of its comments (commentId). */
	private void saveTieComment(JsonObject param, Reply reply, Store store) {
		JsonObject tie = store.get("ties", Store.str(param, "tieId"));
		if (tie == null) {
			reply.fail("该帖子不存在");
			return;
		}
		if (AccountMethods.user(param, "userId", reply, store) == null) {
			return;
		}
		String target = Store.str(param, "commentId");
		if (!target.isEmpty() && !"0".equals(target)) {
			JsonObject c = store.get("tiecomments", target);
			if (c == null || !Store.str(c, "tieId").equals(Store.str(tie, "id"))) {
				reply.fail("回复的评论不存在");
				return;
			}
		} else {
			target = "";
		}
		List<String> voices = Store.uploads(param, "voice");
		List<String> pics = Store.uploads(param, "image");
		if (Store.str(param, "comment").trim().isEmpty() && voices.isEmpty() && pics.isEmpty()) {
			reply.fail("内容不能为空");
			return;
		}
		JsonObject c = new JsonObject();
		c.addProperty("tieId", Store.str(tie, "id"));
		c.addProperty("userId", Store.str(param, "userId"));
		c.addProperty("content", Store.str(param, "comment"));
		c.addProperty("voiceUrl", voices.isEmpty() ? "" : voices.get(0));
		c.addProperty("voiceLength", voices.isEmpty() ? "" : Store.str(param, "voiceLength"));
		c.addProperty("urls", String.join(",", pics));
		c.addProperty("commentId", target);
		store.add("tiecomments", c);
		reply.ok("评论成功");
	}

	private void collect(JsonObject param, Reply reply, Store store) {
		if (AccountMethods.user(param, "userId", reply, store) == null) {
			return;
		}
		if (store.get("ties", Store.str(param, "tieId")) == null) {
			reply.fail("该帖子不存在");
		} else if (collectOf(Store.str(param, "userId"), Store.str(param, "tieId"), store) != null) {
			reply.fail("您已经收藏过该帖子");
		} else {
			store.add("tiecollects", Store.pick(param, "userId", "tieId"));
			reply.ok("收藏成功");
		}
	}

	private static JsonObject collectOf(String userId, String tieId, Store store) {
		for (JsonObject c : store.findAll("tiecollects", "userId", userId)) {
			if (Store.str(c, "tieId").equals(tieId)) {
				return c;
			}
		}
		return null;
	}

	/** A report of a post (commentId "0") or of one of its comments. */
	private void report(JsonObject param, Reply reply, Store store) {
		if (AccountMethods.user(param, "userId", reply, store) == null) {
			return;
		}
		String commentId = Store.str(param, "commentId");
		if (store.get("ties", Store.str(param, "tieId")) == null) {
			reply.fail("该帖子不存在");
		} else if (!"0".equals(commentId) && !commentId.isEmpty() && store.get("tiecomments", commentId) == null) {
			reply.fail("该评论不存在");
		} else if (Store.str(param, "content").trim().isEmpty()) {
			reply.fail("请选择举报原因");
		} else {
			store.add("tiereports", Store.pick(param, "userId", "tieId", "commentId", "content"));
			reply.ok("举报成功");
		}
	}

	/** My posts: flag 1 the posts I wrote, 2 my comments, 3 comments others left for me, 4 the posts I collected. */
	private void myTies(JsonObject param, Reply reply, Store store) {
		JsonObject me = AccountMethods.user(param, "userId", reply, store);
		if (me == null) {
			return;
		}
		String userId = Store.str(me, "id");
		int page = Store.num(param, "page", 1);
		int pageSize = Store.num(param, "pageSize", 15);
		List<JsonObject> rows = new ArrayList<>();
		switch (Store.str(param, "flag")) {
		case "1":
			for (JsonObject tie : newestFirst(store.findAll("ties", "userId", userId))) {
				rows.add(tieRow(tie, store));
			}
			break;
		case "2":
			for (JsonObject c : newestFirst(store.findAll("tiecomments", "userId", userId))) {
				rows.add(commentRow(c, userId, store));
			}
			break;
		case "3":
			for (JsonObject c : newestFirst(store.list("tiecomments"))) {
				JsonObject tie = store.get("ties", Store.str(c, "tieId"));
				JsonObject target = store.get("tiecomments", Store.str(c, "commentId"));
				String toUser = target != null ? Store.str(target, "userId") : Store.str(tie, "userId");
				if (toUser.equals(userId) && !Store.str(c, "userId").equals(userId)) {
					JsonObject row = commentRow(c, userId, store);
					JsonObject sender = store.get("users", Store.str(c, "userId"));
					row.addProperty("commentNickName", Store.str(sender, "nickName"));
					row.addProperty("commentIconUrl", Store.str(sender, "protrait"));
					if (target == null) {
						row.addProperty("toComment", Store.str(tie, "title"));
					}
					rows.add(row);
				}
			}
			break;
		case "4":
			List<JsonObject> collects = new ArrayList<>(store.findAll("tiecollects", "userId", userId));
			Collections.reverse(collects);
			for (JsonObject c : collects) {
				JsonObject tie = store.get("ties", Store.str(c, "tieId"));
				if (tie != null) {
					rows.add(tieRow(tie, store));
				}
			}
			break;
		default:
			reply.fail("参数错误");
			return;
		}
		reply.ok("查询成功").put("ja", Store.array(Store.page(rows, page, pageSize)));
	}

	/** The keys TieList and TieDetail read for one post. */
	private static JsonObject tieRow(JsonObject tie, Store store) {
		JsonObject o = Store.pick(tie, "id", "title", "isTopTie", "tieFlag", "tieTypeCode", "createTime");
		o.addProperty("viewNum", String.valueOf(Store.num(tie, "viewNum", 0)));
		o.addProperty("hasPicture", paths(Store.str(tie, "urls")).isEmpty() ? "0" : "1");
		o.addProperty("nickName", Store.str(store.get("users", Store.str(tie, "userId")), "nickName"));
		o.addProperty("commnetCount", store.findAll("tiecomments", "tieId", Store.str(tie, "id")).size());
		return o;
	}

	/** The keys HuiTieList and InfoOfTieList read for one comment: id is the post's id. */
	private static JsonObject commentRow(JsonObject c, String userId, Store store) {
		JsonObject tie = store.get("ties", Store.str(c, "tieId"));
		JsonObject target = store.get("tiecomments", Store.str(c, "commentId"));
		JsonObject o = new JsonObject();
		o.addProperty("id", Store.str(c, "tieId"));
		o.addProperty("tieTypeCode", Store.str(tie, "tieTypeCode"));
		o.addProperty("tieType", Store.str(store.find("tietypes", "code", Store.str(tie, "tieTypeCode")), "name"));
		o.addProperty("isIssuer", Store.str(tie, "userId").equals(userId) ? "yes" : "no");
		o.addProperty("commnet", Store.str(c, "content"));
		o.addProperty("voiceUrl", Store.str(c, "voiceUrl"));
		o.addProperty("voiceLength", Store.str(c, "voiceLength"));
		o.addProperty("createTime", Store.str(c, "createTime"));
		o.addProperty("toComment", Store.str(target, "content"));
		o.addProperty("toCommentNickname", Store.str(store.get("users", Store.str(target, "userId")), "nickName"));
		o.addProperty("toCommentId", Store.str(target, "id"));
		o.addProperty("floor", target == null ? 1 : store.findAll("tiecomments", "tieId", Store.str(c, "tieId")).indexOf(target) + 2);
		return o;
	}

	// ---- shows ----

	private void addShow(JsonObject param, Reply reply, Store store) {
		if (AccountMethods.user(param, "userId", reply, store) == null) {
			return;
		}
		List<String> pics = Store.uploads(param, "image");
		if (Store.str(param, "title").trim().isEmpty()) {
			reply.fail("请输入标题后再提交秀！");
		} else if (pics.isEmpty()) {
			reply.fail("请选择一张照片");
		} else {
			JsonObject show = Store.pick(param, "userId", "title", "photoDesc", "photoAddress", "photoTime", "cityName",
					"longitude", "latitude");
			show.addProperty("photoUrl", pics.get(0));
			int[] size = size(pics.get(0), store);
			show.addProperty("width", size[0]);
			show.addProperty("height", size[1]);
			show.addProperty("scanNum", 0);
			store.add("shows", show);
			reply.ok("发布成功");
		}
	}

	/** The shows of a city (all cities when blank), newest first; or all shows, most liked first. */
	private void findShows(JsonObject param, boolean hot, Reply reply, Store store) {
		String me = Store.str(param, "currentUserId");
		String city = Store.str(param, "cityName");
		List<JsonObject> shows = new ArrayList<>();
		for (JsonObject s : newestFirst(store.list("shows"))) {
			if (hot || city.isEmpty() || city.equals(Store.str(s, "cityName"))) {
				shows.add(s);
			}
		}
		if (hot) {
			shows.sort(Comparator.comparingInt((JsonObject s) -> -store.findAll("loves", "showId", Store.str(s, "id")).size())
					.thenComparingInt(s -> -Store.num(s, "scanNum", 0)));
		}
		JsonArray ja = new JsonArray();
		for (JsonObject s : Store.page(shows, Store.num(param, "page", 1), Store.num(param, "pageSize", 15))) {
			JsonObject o = Store.pick(s, "id", "photoUrl", "photoAddress", "title");
			o.addProperty("uploadTimeCovert", Store.interval(Store.str(s, "createTime")));
			o.addProperty("scanNum", Store.num(s, "scanNum", 0));
			o.addProperty("showLovedNum", store.findAll("loves", "showId", Store.str(s, "id")).size());
			o.addProperty("isLovedByMe", loveOf(Store.str(s, "id"), me, store) == null ? "no" : "yes");
			o.addProperty("photoWidth", Store.str(s, "width"));
			o.addProperty("photoHeight", Store.str(s, "height"));
			ja.add(o);
		}
		reply.ok("查询成功").put("ja", ja);
	}

	/** One show and its likes; every look counts as a visit. */
	private void showDetail(JsonObject param, Reply reply, Store store) {
		JsonObject s = store.get("shows", Store.str(param, "spId"));
		if (s == null) {
			reply.fail("该秀不存在");
			return;
		}
		s.addProperty("scanNum", Store.num(s, "scanNum", 0) + 1);
		String id = Store.str(s, "id");
		List<JsonObject> loves = newestFirst(store.findAll("loves", "showId", id));
		List<String> avatars = new ArrayList<>();
		for (int i = 0; i < loves.size() && i < 4; i++) {
			avatars.add(Store.str(store.get("users", Store.str(loves.get(i), "userId")), "protrait"));
		}
		JsonObject owner = store.get("users", Store.str(s, "userId"));
		JsonObject show = Store.pick(s, "id", "userId", "title", "photoDesc", "photoAddress");
		show.addProperty("scanNum", Store.num(s, "scanNum", 0));
		show.addProperty("showPhotoUrl", Store.str(s, "photoUrl"));
		show.addProperty("issuerName", Store.str(owner, "nickName"));
		show.addProperty("issuerProtraitUrl", Store.str(owner, "protrait"));
		show.addProperty("Convettime", Store.str(s, "createTime"));
		reply.ok("查询成功").put("showLovedNum", loves.size())
				.put("isLovedByMe", loveOf(id, Store.str(param, "currentUserId"), store) == null ? "no" : "yes")
				.put("url", "www.server.example/appServer/show.jsp?id=" + id).put("showLoverUrls", String.join(",", avatars))
				.put("show", show);
	}

	private void showComments(JsonObject param, Reply reply, Store store) {
		JsonObject s = store.get("shows", Store.str(param, "spId"));
		if (s == null) {
			reply.fail("该秀不存在");
			return;
		}
		List<JsonObject> all = store.findAll("comments", "showId", Store.str(s, "id"));
		JsonArray ja = new JsonArray();
		for (JsonObject c : Store.page(all, Store.num(param, "page", 1), Store.num(param, "pageSize", 0))) {
			ja.add(commentJson(c, store));
		}
		reply.ok("查询成功").put("commentNum", all.size()).put("scJA", ja);
	}

	/** A comment (text or voice) on a show, to its owner or to the sender of toCommentId. */
	private void addShowComment(JsonObject param, Reply reply, Store store) {
		JsonObject s = store.get("shows", Store.str(param, "showPhotoId"));
		if (s == null) {
			reply.fail("该秀不存在");
			return;
		}
		if (AccountMethods.user(param, "sender", reply, store) == null) {
			return;
		}
		String toCommentId = Store.str(param, "toCommentId");
		String receiver = Store.str(s, "userId");
		if (!toCommentId.isEmpty() && !"0".equals(toCommentId)) {
			JsonObject target = store.get("comments", toCommentId);
			if (target == null || !Store.str(target, "showId").equals(Store.str(s, "id"))) {
				reply.fail("回复的评论不存在");
				return;
			}
			receiver = Store.str(target, "userId");
		} else {
			toCommentId = "0";
		}
		List<String> voices = Store.uploads(param, "voice");
		if (Store.str(param, "comment").trim().isEmpty() && voices.isEmpty()) {
			reply.fail("评论内容不能为空！");
			return;
		}
		JsonObject c = new JsonObject();
		c.addProperty("showId", Store.str(s, "id"));
		c.addProperty("userId", Store.str(param, "sender"));
		c.addProperty("toUserId", receiver);
		c.addProperty("comment", Store.str(param, "comment"));
		c.addProperty("toCommentId", toCommentId);
		c.addProperty("voiceUrl", voices.isEmpty() ? "" : voices.get(0));
		c.addProperty("voiceLength", voices.isEmpty() ? "" : Store.str(param, "voiceLength"));
		c.addProperty("isRead", receiver.equals(Store.str(param, "sender")) ? "1" : "0");
		store.add("comments", c);
		reply.ok("评论成功").put("jo", commentJson(c, store));
	}

	/** The keys CommentBean and CommentBeanList read. */
	private static JsonObject commentJson(JsonObject c, Store store) {
		JsonObject sender = store.get("users", Store.str(c, "userId"));
		JsonObject receiver = store.get("users", Store.str(c, "toUserId"));
		JsonObject o = Store.pick(c, "id", "comment", "toCommentId", "voiceUrl", "voiceLength");
		o.addProperty("senderId", Store.str(c, "userId"));
		o.addProperty("senderName", Store.str(sender, "nickName"));
		o.addProperty("senderIconUrl", Store.str(sender, "protrait"));
		o.addProperty("receiverId", Store.str(c, "toUserId"));
		o.addProperty("receiverName", Store.str(receiver, "nickName"));
		o.addProperty("receiverIconUrl", Store.str(receiver, "protrait"));
		o.addProperty("commentTimeConvert", Store.interval(Store.str(c, "createTime")));
		return o;
	}

	private void addLove(JsonObject param, Reply reply, Store store) {
		JsonObject s = store.get("shows", Store.str(param, "showPhotoId"));
		if (s == null) {
			reply.fail("该秀不存在");
			return;
		}
		if (AccountMethods.user(param, "lover", reply, store) == null) {
			return;
		}
		if (loveOf(Store.str(s, "id"), Store.str(param, "lover"), store) != null) {
			reply.fail("您已经赞过了");
			return;
		}
		JsonObject love = new JsonObject();
		love.addProperty("showId", Store.str(s, "id"));
		love.addProperty("userId", Store.str(param, "lover"));
		love.addProperty("toUserId", Store.str(s, "userId"));
		love.addProperty("isRead", Store.str(s, "userId").equals(Store.str(param, "lover")) ? "1" : "0");
		store.add("loves", love);
		reply.ok("点赞成功");
	}

	private static JsonObject loveOf(String showId, String userId, Store store) {
		for (JsonObject l : store.findAll("loves", "showId", showId)) {
			if (Store.str(l, "userId").equals(userId)) {
				return l;
			}
		}
		return null;
	}

	/** Who liked a show, newest first. */
	private void showLoves(JsonObject param, Reply reply, Store store) {
		JsonObject s = store.get("shows", Store.str(param, "spId"));
		if (s == null) {
			reply.fail("该秀不存在");
			return;
		}
		JsonArray ja = new JsonArray();
		List<JsonObject> loves = newestFirst(store.findAll("loves", "showId", Store.str(s, "id")));
		for (JsonObject l : Store.page(loves, Store.num(param, "page", 1), Store.num(param, "pageSize", 15))) {
			JsonObject lover = store.get("users", Store.str(l, "userId"));
			JsonObject o = new JsonObject();
			o.addProperty("loverIconUrl", Store.str(lover, "protrait"));
			o.addProperty("loverName", Store.str(lover, "nickName"));
			o.addProperty("loveTimeConvert", Store.interval(Store.str(l, "createTime")));
			ja.add(o);
		}
		reply.ok("查询成功").put("slja", ja);
	}

	/** The likes of my shows by others, newest first; listing them marks them read. */
	private void lovesAboutMe(JsonObject param, Reply reply, Store store) {
		JsonObject me = AccountMethods.user(param, "userId", reply, store);
		if (me == null) {
			return;
		}
		JsonArray ja = new JsonArray();
		for (JsonObject l : Store.page(aboutMe("loves", me, store), Store.num(param, "page", 1), Store.num(param, "pageSize", 15))) {
			JsonObject show = store.get("shows", Store.str(l, "showId"));
			JsonObject lover = store.get("users", Store.str(l, "userId"));
			JsonObject o = new JsonObject();
			o.addProperty("id", Store.str(l, "id"));
			o.addProperty("showPhotoId", Store.str(l, "showId"));
			o.addProperty("showPhotoUrl", Store.str(show, "photoUrl"));
			o.addProperty("loverId", Store.str(l, "userId"));
			o.addProperty("loverName", Store.str(lover, "nickName"));
			o.addProperty("loverIconUrl", Store.str(lover, "protrait"));
			o.addProperty("loveTimeConvert", Store.interval(Store.str(l, "createTime")));
			o.addProperty("userId", Store.str(me, "id"));
			o.addProperty("userName", Store.str(me, "nickName"));
			o.addProperty("userIconUrl", Store.str(me, "protrait"));
			ja.add(o);
			l.addProperty("isRead", "1");
		}
		reply.ok("查询成功").put("scJA", ja);
	}

	/** The comments on my shows or replying to me, by others, newest first; listing them marks them read. */
	private void commentsAboutMe(JsonObject param, Reply reply, Store store) {
		JsonObject me = AccountMethods.user(param, "userId", reply, store);
		if (me == null) {
			return;
		}
		JsonArray ja = new JsonArray();
		for (JsonObject c : Store.page(aboutMe("comments", me, store), Store.num(param, "page", 1), Store.num(param, "pageSize", 15))) {
			JsonObject show = store.get("shows", Store.str(c, "showId"));
			JsonObject sender = store.get("users", Store.str(c, "userId"));
			JsonObject o = Store.pick(c, "id", "comment", "voiceUrl", "voiceLength", "toCommentId");
			o.addProperty("showPhotoId", Store.str(c, "showId"));
			o.addProperty("showPhotoUrl", Store.str(show, "photoUrl"));
			o.addProperty("commentTimeCovert", Store.interval(Store.str(c, "createTime")));
			o.addProperty("senderId", Store.str(c, "userId"));
			o.addProperty("senderName", Store.str(sender, "nickName"));
			o.addProperty("senderIconUrl", Store.str(sender, "protrait"));
			o.addProperty("receiverName", Store.str(me, "nickName"));
			ja.add(o);
			c.addProperty("isRead", "1");
		}
		reply.ok("查询成功").put("scJA", ja);
	}

	/** The comments others left me on second-hand listings (TradeMethods' "transfercomments"), newest first. */
	private void transferCommentsAboutMe(JsonObject param, Reply reply, Store store) {
		JsonObject me = AccountMethods.user(param, "userId", reply, store);
		if (me == null) {
			return;
		}
		List<JsonObject> found = new ArrayList<>();
		for (JsonObject c : newestFirst(store.findAll("transfercomments", "receiverId", Store.str(me, "id")))) {
			if (!Store.str(c, "senderId").equals(Store.str(me, "id"))) {
				found.add(c);
			}
		}
		JsonArray ja = new JsonArray();
		for (JsonObject c : Store.page(found, Store.num(param, "page", 1), Store.num(param, "pageSize", 15))) {
			JsonObject sender = store.get("users", Store.str(c, "senderId"));
			List<String> pics = paths(Store.str(store.get("transfers", Store.str(c, "transferId")), "newPhotoUrl"));
			JsonObject o = Store.pick(c, "transferId", "senderId", "receiverId", "comment", "toCommentId", "voiceUrl",
					"voiceLength");
			o.addProperty("tcId", Store.str(c, "id"));
			o.addProperty("iconUrl", pics.isEmpty() ? "" : pics.get(0));
			o.addProperty("senderName", Store.str(sender, "nickName"));
			o.addProperty("senderProtrait", Store.str(sender, "protrait"));
			o.addProperty("receiverName", Store.str(me, "nickName"));
			o.addProperty("commentTimeConvert", Store.interval(Store.str(c, "createTime")));
			o.addProperty("toCommentId", Store.str(c, "toCommentId").isEmpty() ? "0" : Store.str(c, "toCommentId"));
			ja.add(o);
		}
		reply.ok("查询成功").put("ja", ja);
	}

	/** The show records of a kind addressed to me by someone else, newest first. */
	private static List<JsonObject> aboutMe(String kind, JsonObject me, Store store) {
		List<JsonObject> found = new ArrayList<>();
		for (JsonObject o : newestFirst(store.findAll(kind, "toUserId", Store.str(me, "id")))) {
			if (o.has("showId") && !Store.str(o, "userId").equals(Store.str(me, "id"))) {
				found.add(o);
			}
		}
		return found;
	}

	/** My shows, newest first, grouped by the day they were sent ("yyyyMMdd"), with my background picture. */
	private void myShows(JsonObject param, Reply reply, Store store) {
		JsonObject me = AccountMethods.user(param, "userId", reply, store);
		if (me == null) {
			return;
		}
		List<JsonObject> shows = Store.page(newestFirst(store.findAll("shows", "userId", Store.str(me, "id"))),
				Store.num(param, "page", 1), Store.num(param, "pageSize", 20));
		JsonArray js = new JsonArray();
		JsonArray day = null;
		String lastDay = null;
		for (JsonObject s : shows) {
			String d = Store.str(s, "createTime").substring(0, 10).replace("-", "");
			if (!d.equals(lastDay)) {
				day = new JsonArray();
				JsonObject group = new JsonObject();
				group.add("ja", day);
				js.add(group);
				lastDay = d;
			}
			JsonObject o = Store.pick(s, "id", "photoUrl", "photoAddress", "title");
			o.addProperty("uploadTimeConvert", d);
			day.add(o);
		}
		JsonObject bg = store.find("showbgs", "userId", Store.str(me, "id"));
		reply.ok("查询成功").put("js", js);
		if (bg != null) {
			reply.put("showbgPhotoUrl", Store.str(bg, "photoUrl"));
		}
	}

	private void changeBackground(JsonObject param, Reply reply, Store store) {
		JsonObject me = AccountMethods.user(param, "userId", reply, store);
		if (me == null) {
			return;
		}
		List<String> pics = Store.uploads(param, "image");
		if (pics.isEmpty()) {
			reply.fail("请选择一张图片");
			return;
		}
		JsonObject bg = store.find("showbgs", "userId", Store.str(me, "id"));
		if (bg == null) {
			bg = new JsonObject();
			bg.addProperty("userId", Store.str(me, "id"));
			store.add("showbgs", bg);
		}
		bg.addProperty("photoUrl", pics.get(0));
		reply.ok("背景更换成功");
	}

	// ---- helpers ----

	/** Records newest first (by createTime, then by the order they were added). */
	private static List<JsonObject> newestFirst(List<JsonObject> records) {
		List<JsonObject> copy = new ArrayList<>(records);
		Collections.reverse(copy);
		copy.sort(Comparator.comparing((JsonObject o) -> Store.str(o, "createTime")).reversed());
		return copy;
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

	/** The pictures of a post or comment with their pixel sizes (TiePhoto). */
	private static JsonArray photos(String urls, Store store) {
		JsonArray ja = new JsonArray();
		for (String url : paths(urls)) {
			int[] size = size(url, store);
			JsonObject o = new JsonObject();
			o.addProperty("url", url);
			o.addProperty("width", size[0]);
			o.addProperty("height", size[1]);
			ja.add(o);
		}
		return ja;
	}

	/** Width and height of a stored picture; 0 x 0 when it cannot be read. */
	private static int[] size(String path, Store store) {
		File f = store.file(path);
		try {
			BufferedImage image = f == null ? null : ImageIO.read(f);
			if (image != null) {
				return new int[] { image.getWidth(), image.getHeight() };
			}
		} catch (IOException e) {
			// not a picture the JDK reads
		}
		return new int[] { 0, 0 };
	}

	/** A small square PNG in one colour (the seeded types' pictures). */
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
