// Stand-in backend (see BackendServer): the methods of articles, categories and labels (the article screens).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Articles, categories (labels), heart words and collections. Reminders are MainMethods'. Kinds
 * and fields kept:
 * articles (userId, articleName, articleTag, articleStatus, num, urls = comma-joined photo paths,
 * mainPicFlag = index of the cover photo, categoryIdList = comma-joined category ids, voiceUrl,
 * voiceLength), categories (userId, categoryName, photostr), heartwords (userId, textContent,
 * contentType, voiceUrl, voiceLength), collects (userId, collectType 1 text / 2 voice / 3 photos /
 * 4 transfer, collectTxt, txtDesc, photoUrls, voiceUrl, voiceLength, transferId). Replies carry the
 * keys ArticleList, ArticleDetail, CategoryList, Category, MyEntity, HeartWordList, StoreBeanList,
 * StoreBean and BaseEntity read.
 */
class ArticleMethods implements Methods {

	public boolean handle(String methodName, JsonObject param, Reply reply, Store store) {
		switch (methodName) {
		case "saveArticleEntity":
			saveArticle(param, reply, store);
			return true;
		case "findArticle":
			findArticle(param, reply, store);
			return true;
		case "updateArticle":
			updateArticle(param, reply, store);
			return true;
		case "deleteArticle":
			JsonObject article = article(param, reply, store);
			if (article != null) {
				store.list("articles").remove(article);
				reply.ok("删除成功");
			}
			return true;
		case "findArticleAll":
			if (AccountMethods.user(param, "userId", reply, store) != null) {
				articleList(store.findAll("articles", "userId", Store.str(param, "userId")), reply);
			}
			return true;
		case "findArticleByCategoryId":
			JsonObject category = category(param, reply, store);
			if (category != null) {
				articleList(articlesOf(store, category), reply);
			}
			return true;
		case "batchAddArticlesForLabel":
			category = category(param, reply, store);
			if (category != null) {
				List<JsonObject> chosen = articles(store, Store.str(param, "articleIds"));
				if (chosen == null) {
					reply.fail("物品不存在");
				} else if (chosen.isEmpty()) {
					reply.fail("请选择物品");
				} else {
					for (JsonObject a : chosen) {
						addCategory(a, Store.str(category, "id"));
					}
					reply.ok("添加成功");
				}
			}
			return true;
		case "deleteCategoryArticle":
			category = category(param, reply, store);
			article = category == null ? null : article(param, reply, store);
			if (article != null) {
				List<String> ids = split(Store.str(article, "categoryIdList"));
				if (!ids.remove(Store.str(category, "id"))) {
					reply.fail("该物品不在此分类中");
				} else {
					article.addProperty("categoryIdList", String.join(",", ids));
					reply.ok("移除成功");
				}
			}
			return true;
		case "findCategoryAll":
		case "findAllCategoryNoPage":
			findCategories(param, reply, store);
			return true;
		case "saveCategory":
		case "saveLable":
			saveCategory(param, reply, store);
			return true;
		case "updateCategory":
			category = category(param, reply, store);
			if (category != null) {
				String name = Store.str(param, "categoryName").trim();
				if (name.isEmpty()) {
					reply.fail("请填写标签名称");
				} else if (!name.equals(Store.str(category, "categoryName")) && named(store, Store.str(category, "userId"), name) != null) {
					reply.fail("该标签已存在");
				} else {
					category.addProperty("categoryName", name);
					reply.ok("修改成功").put("categoryId", Store.str(category, "id")).put("categoryName", name)
							.put("firstLetter", Store.firstLetter(name)).put("goodsNum", articlesOf(store, category).size());
				}
			}
			return true;
		case "deleteCategory":
			category = category(param, reply, store);
			if (category != null) {
				deleteCategory(store, category);
				reply.ok("删除成功");
			}
			return true;
		case "deleteCategoryBatch":
			List<JsonObject> doomed = new ArrayList<>();
			for (String id : split(Store.str(param, "categoryIdArray"))) {
				JsonObject c = store.get("categories", id);
				if (c == null) {
					reply.fail("分类不存在");
					return true;
				}
				doomed.add(c);
			}
			if (doomed.isEmpty()) {
				reply.fail("请选择分类");
			} else {
				for (JsonObject c : doomed) {
					deleteCategory(store, c);
				}
				reply.ok("删除成功");
			}
			return true;
		case "saveHeartword":
			saveHeartword(param, reply, store);
			return true;
		case "findHeartwordListByUserId":
			findHeartwords(param, reply, store);
			return true;
		case "deleteHeartwordById":
			JsonObject word = store.get("heartwords", Store.str(param, "heartwordId"));
			if (word == null) {
				reply.fail("心语不存在");
			} else {
				store.list("heartwords").remove(word);
				reply.ok("删除成功");
			}
			return true;
		case "saveCollect":
			saveCollect(param, reply, store);
			return true;
		case "findCollectByUserId":
			findCollects(param, reply, store);
			return true;
		case "findCollectById":
			JsonObject collect = store.get("collects", Store.str(param, "id"));
			if (collect == null) {
				reply.fail("收藏不存在");
			} else {
				JsonObject jo = collectItem(collect, store);
				jo.addProperty("collectPhotoUrlStr", Store.str(jo, "collectPhotoUrl"));
				reply.ok("查询成功").put("jo", jo);
			}
			return true;
		case "deleteCollectById":
			collect = store.get("collects", Store.str(param, "id"));
			if (collect == null) {
				reply.fail("收藏不存在");
			} else {
				store.list("collects").remove(collect);
				reply.ok("删除成功");
			}
			return true;
		default:
			return false;
		}
	}

	// ---------------------------------------------------------------- articles

	private void saveArticle(JsonObject param, Reply reply, Store store) {
		if (AccountMethods.user(param, "userId", reply, store) == null) {
			return;
		}
		String name = Store.str(param, "articleName").trim();
		if (name.isEmpty()) {
			reply.fail("物品名称不能为空");
			return;
		}
		JsonObject a = new JsonObject();
		a.addProperty("userId", Store.str(param, "userId"));
		a.addProperty("articleName", name);
		a.addProperty("articleTag", Store.str(param, "articleTag"));
		a.addProperty("articleStatus", Store.str(param, "articleStatus").isEmpty() ? "0" : Store.str(param, "articleStatus"));
		a.addProperty("num", String.valueOf(Math.max(Store.num(param, "num", 1), 1)));
		a.addProperty("categoryIdList", String.join(",", existing(store, "categories", Store.str(param, "categoryIdList"))));
		a.addProperty("urls", String.join(",", Store.uploads(param, "image")));
		a.addProperty("mainPicFlag", String.valueOf(Math.max(Store.num(param, "iconFlag", 0), 0)));
		setVoice(a, param);
		store.add("articles", a);
		reply.ok("物品添加成功").put("id", Store.str(a, "id"));
	}

	private void findArticle(JsonObject param, Reply reply, Store store) {
		JsonObject a = article(param, reply, store);
		if (a == null) {
			return;
		}
		JsonArray categories = new JsonArray();
		for (String id : split(Store.str(a, "categoryIdList"))) {
			JsonObject c = store.get("categories", id);
			if (c != null) {
				JsonObject item = new JsonObject();
				item.addProperty("categoryId", id);
				item.addProperty("categoryName", Store.str(c, "categoryName"));
				categories.add(item);
			}
		}
		JsonArray voices = new JsonArray();
		if (!Store.str(a, "voiceUrl").isEmpty()) {
			JsonObject voice = new JsonObject();
			voice.addProperty("voiceUrl", Store.str(a, "voiceUrl"));
			voice.addProperty("voiceLength", Store.str(a, "voiceLength"));
			voices.add(voice);
		}
		reply.ok("查询成功").put("articleId", Store.str(a, "id")).put("articleName", Store.str(a, "articleName"))
				.put("articleStatus", Store.str(a, "articleStatus")).put("articleTag", Store.str(a, "articleTag"))
				.put("articleIconUrl", cover(a)).put("orientIconUrl", cover(a))
				.put("mainPicFlag", Store.str(a, "mainPicFlag")).put("num", Store.str(a, "num"))
				.put("urls", Store.str(a, "urls")).put("categoryList", categories).put("voiceListja", voices);
	}

	private void updateArticle(JsonObject param, Reply reply, Store store) {
		JsonObject a = article(param, reply, store);
		if (a == null) {
			return;
		}
		String name = Store.str(param, "articleName").trim();
		if (name.isEmpty()) {
			reply.fail("物品名称不能为空");
			return;
		}
		a.addProperty("articleName", name);
		a.addProperty("articleTag", Store.str(param, "articleTag"));
		if (param.has("articleStatus")) {
			a.addProperty("articleStatus", Store.str(param, "articleStatus"));
		}
		if (param.has("num")) {
			a.addProperty("num", String.valueOf(Math.max(Store.num(param, "num", 1), 1)));
		}
		if (param.has("categoryIdList")) {
			a.addProperty("categoryIdList", String.join(",", existing(store, "categories", Store.str(param, "categoryIdList"))));
		}
		List<String> photos = split(Store.str(a, "urls"));
		photos.removeAll(split(Store.str(param, "deleteKey")));
		photos.addAll(Store.uploads(param, "image"));
		a.addProperty("urls", String.join(",", photos));
		int main = Store.num(param, "iconFlag", 0);
		a.addProperty("mainPicFlag", String.valueOf(main >= 0 && main < photos.size() ? main : 0));
		if (!Store.str(param, "deleteVoiceUrl").isEmpty() && Store.str(param, "deleteVoiceUrl").equals(Store.str(a, "voiceUrl"))) {
			a.addProperty("voiceUrl", "");
			a.addProperty("voiceLength", "");
		}
		setVoice(a, param);
		reply.ok("保存成功");
	}

	/** An uploaded voice (with the voiceLength sent) replaces the article's voice. */
	private static void setVoice(JsonObject a, JsonObject param) {
		List<String> voices = Store.uploads(param, "voice");
		if (!voices.isEmpty()) {
			a.addProperty("voiceUrl", voices.get(0));
			a.addProperty("voiceLength", Store.str(param, "voiceLength"));
		}
	}

	/** The photo chosen as cover (mainPicFlag), else the first, else "". */
	private static String cover(JsonObject a) {
		List<String> photos = split(Store.str(a, "urls"));
		int main = Store.num(a, "mainPicFlag", 0);
		return photos.isEmpty() ? "" : photos.get(main >= 0 && main < photos.size() ? main : 0);
	}

	/** The ArticleList keys, the list sorted by first letter ("#" last). */
	private static void articleList(List<JsonObject> articles, Reply reply) {
		List<JsonObject> sorted = new ArrayList<>(articles);
		sorted.sort((x, y) -> letterKey(Store.str(x, "articleName")).compareTo(letterKey(Store.str(y, "articleName"))));
		JsonArray list = new JsonArray();
		for (JsonObject a : sorted) {
			JsonObject item = new JsonObject();
			item.addProperty("articleId", Store.str(a, "id"));
			item.addProperty("articleName", Store.str(a, "articleName"));
			item.addProperty("articleStatus", Store.str(a, "articleStatus"));
			item.addProperty("articleIconUrl", cover(a));
			item.addProperty("firstLetter", Store.firstLetter(Store.str(a, "articleName")));
			item.addProperty("urls", Store.str(a, "urls"));
			list.add(item);
		}
		reply.ok(articles.isEmpty() ? "暂无物品" : "查询成功").put("articleNum", articles.size()).put("articleList", list);
	}

	private static JsonObject article(JsonObject param, Reply reply, Store store) {
		JsonObject a = store.get("articles", Store.str(param, "articleId"));
		if (a == null) {
			reply.fail("物品不存在");
		}
		return a;
	}

	/** The articles of these comma-joined ids; null when one does not exist. */
	private static List<JsonObject> articles(Store store, String ids) {
		List<JsonObject> found = new ArrayList<>();
		for (String id : split(ids)) {
			JsonObject a = store.get("articles", id);
			if (a == null) {
				return null;
			}
			found.add(a);
		}
		return found;
	}

	private static void addCategory(JsonObject article, String categoryId) {
		List<String> ids = split(Store.str(article, "categoryIdList"));
		if (!ids.contains(categoryId)) {
			ids.add(categoryId);
			article.addProperty("categoryIdList", String.join(",", ids));
		}
	}

	// ---------------------------------------------------------------- categories

	private void findCategories(JsonObject param, Reply reply, Store store) {
		if (AccountMethods.user(param, "userId", reply, store) == null) {
			return;
		}
		List<JsonObject> categories = new ArrayList<>(store.findAll("categories", "userId", Store.str(param, "userId")));
		categories.sort((x, y) -> letterKey(Store.str(x, "categoryName")).compareTo(letterKey(Store.str(y, "categoryName"))));
		JsonArray list = new JsonArray();
		for (JsonObject c : categories) {
			List<JsonObject> inside = articlesOf(store, c);
			String photo = Store.str(c, "photostr");
			if (photo.isEmpty() && !inside.isEmpty()) {
				photo = cover(inside.get(0));
			}
			JsonObject item = new JsonObject();
			item.addProperty("categoryId", Store.str(c, "id"));
			item.addProperty("categoryName", Store.str(c, "categoryName"));
			item.addProperty("firstLetter", Store.firstLetter(Store.str(c, "categoryName")));
			item.addProperty("photostr", photo);
			item.addProperty("articleNum", inside.size());
			list.add(item);
		}
		reply.ok(categories.isEmpty() ? "暂无标签" : "查询成功").put("categoryList", list);
	}

	private void saveCategory(JsonObject param, Reply reply, Store store) {
		if (AccountMethods.user(param, "userId", reply, store) == null) {
			return;
		}
		String userId = Store.str(param, "userId");
		String name = Store.str(param, "categoryName").trim();
		List<JsonObject> chosen = articles(store, Store.str(param, "articleIds"));
		if (name.isEmpty()) {
			reply.fail("请填写标签名称");
		} else if (named(store, userId, name) != null) {
			reply.fail("该标签已存在");
		} else if (chosen == null) {
			reply.fail("物品不存在");
		} else {
			JsonObject c = new JsonObject();
			c.addProperty("userId", userId);
			c.addProperty("categoryName", name);
			c.addProperty("photostr", "");
			store.add("categories", c);
			for (JsonObject a : chosen) {
				addCategory(a, Store.str(c, "id"));
			}
			reply.ok("添加成功").put("categoryId", Store.str(c, "id"));
		}
	}

	private static JsonObject category(JsonObject param, Reply reply, Store store) {
		JsonObject c = store.get("categories", Store.str(param, "categoryId"));
		if (c == null) {
			reply.fail("分类不存在");
		}
		return c;
	}

	private static JsonObject named(Store store, String userId, String name) {
		for (JsonObject c : store.findAll("categories", "userId", userId)) {
			if (name.equals(Store.str(c, "categoryName"))) {
				return c;
			}
		}
		return null;
	}

	private static List<JsonObject> articlesOf(Store store, JsonObject category) {
		List<JsonObject> found = new ArrayList<>();
		for (JsonObject a : store.findAll("articles", "userId", Store.str(category, "userId"))) {
			if (split(Store.str(a, "categoryIdList")).contains(Store.str(category, "id"))) {
				found.add(a);
			}
		}
		return found;
	}

	/** Removes the category and takes it out of its articles. */
	private static void deleteCategory(Store store, JsonObject category) {
		String id = Store.str(category, "id");
		for (JsonObject a : articlesOf(store, category)) {
			List<String> ids = split(Store.str(a, "categoryIdList"));
			ids.remove(id);
			a.addProperty("categoryIdList", String.join(",", ids));
		}
		store.list("categories").remove(category);
	}

	// ---------------------------------------------------------------- heart words

	private void saveHeartword(JsonObject param, Reply reply, Store store) {
		if (AccountMethods.user(param, "userId", reply, store) == null) {
			return;
		}
		List<String> voices = Store.uploads(param, "voice");
		String text = Store.str(param, "textContent");
		if (voices.isEmpty() && text.trim().isEmpty()) {
			reply.fail("心语内容不能为空");
			return;
		}
		JsonObject w = new JsonObject();
		w.addProperty("userId", Store.str(param, "userId"));
		w.addProperty("textContent", text);
		w.addProperty("contentType", voices.isEmpty() ? "1" : "2");
		w.addProperty("voiceUrl", voices.isEmpty() ? "" : voices.get(0));
		w.addProperty("voiceLength", voices.isEmpty() ? "" : Store.str(param, "voiceLength"));
		store.add("heartwords", w);
		reply.ok("心语发表成功");
	}

	private void findHeartwords(JsonObject param, Reply reply, Store store) {
		if (AccountMethods.user(param, "userId", reply, store) == null) {
			return;
		}
		List<JsonObject> words = new ArrayList<>(store.findAll("heartwords", "userId", Store.str(param, "userId")));
		Collections.reverse(words);
		JsonArray list = new JsonArray();
		for (JsonObject w : Store.page(words, Store.num(param, "page", 1), Store.num(param, "pageSize", 0))) {
			JsonObject item = new JsonObject();
			item.addProperty("id", Store.str(w, "id"));
			item.addProperty("textContent", Store.str(w, "textContent"));
			item.addProperty("voiceUrl", Store.str(w, "voiceUrl"));
			item.addProperty("voiceLength", Store.str(w, "voiceLength"));
			item.addProperty("operatetime", Store.str(w, "createTime"));
			list.add(item);
		}
		reply.ok("查询成功").put("jsAry", list);
	}

	// ---------------------------------------------------------------- collections

	private void saveCollect(JsonObject param, Reply reply, Store store) {
		if (AccountMethods.user(param, "userId", reply, store) == null) {
			return;
		}
		String type = Store.str(param, "collectType");
		List<String> photos = Store.uploads(param, "image");
		List<String> voices = Store.uploads(param, "voice");
		JsonObject c = new JsonObject();
		c.addProperty("userId", Store.str(param, "userId"));
		c.addProperty("collectType", type);
		c.addProperty("txtDesc", Store.str(param, "txtDesc"));
		c.addProperty("collectTxt", Store.str(param, "collectTxt"));
		c.addProperty("photoUrls", String.join(",", photos));
		c.addProperty("voiceUrl", voices.isEmpty() ? "" : voices.get(0));
		c.addProperty("voiceLength", voices.isEmpty() ? "" : Store.str(param, "collectVoiceLength"));
		c.addProperty("transferId", Store.str(param, "transferId"));
		if ("1".equals(type) && Store.str(param, "collectTxt").trim().isEmpty()) {
			reply.fail("收藏内容不能为空");
		} else if ("2".equals(type) && voices.isEmpty()) {
			reply.fail("请录制语音");
		} else if ("3".equals(type) && photos.isEmpty()) {
			reply.fail("请选择图片");
		} else if ("4".equals(type) && store.get("transfers", Store.str(param, "transferId")) == null) {
			reply.fail("转让信息不存在");
		} else if (!type.matches("[1-4]")) {
			reply.fail("收藏类型错误");
		} else {
			store.add("collects", c);
			reply.ok("收藏成功");
		}
	}

	private void findCollects(JsonObject param, Reply reply, Store store) {
		if (AccountMethods.user(param, "userId", reply, store) == null) {
			return;
		}
		List<JsonObject> collects = new ArrayList<>(store.findAll("collects", "userId", Store.str(param, "userId")));
		Collections.reverse(collects);
		JsonArray list = new JsonArray();
		for (JsonObject c : Store.page(collects, Store.num(param, "page", 1), Store.num(param, "pageSize", 0))) {
			list.add(collectItem(c, store));
		}
		reply.ok("查询成功").put("ja", list);
	}

	/** The StoreBeanList keys of one collection; a transfer's come from its transfer record. */
	private static JsonObject collectItem(JsonObject c, Store store) {
		JsonObject user = store.get("users", Store.str(c, "userId"));
		String userName = Store.str(user, "nickName").isEmpty() ? Store.str(user, "userName") : Store.str(user, "nickName");
		String time = Store.str(c, "createTime");
		JsonObject item = new JsonObject();
		item.addProperty("crID", Store.str(c, "id"));
		item.addProperty("userName", userName);
		item.addProperty("userPortrait", Store.str(user, "protrait"));
		item.addProperty("collectTimeConvert", time.length() > 16 ? time.substring(0, 16) : time);
		item.addProperty("collectType", Store.str(c, "collectType"));
		item.addProperty("collectTxt", Store.str(c, "collectTxt"));
		item.addProperty("txtDesc", Store.str(c, "txtDesc"));
		item.addProperty("collectPhotoUrl", Store.str(c, "photoUrls"));
		if (!Store.str(c, "voiceUrl").isEmpty()) {
			item.addProperty("voiceUrl", Store.str(c, "voiceUrl"));
			item.addProperty("voiceLength", Store.str(c, "voiceLength"));
		}
		JsonObject transfer = "4".equals(Store.str(c, "collectType")) ? store.get("transfers", Store.str(c, "transferId")) : null;
		if (transfer != null) {
			JsonObject seller = store.get("users", Store.str(transfer, "userId"));
			item.addProperty("cid", Store.str(transfer, "id"));
			item.addProperty("title", Store.str(transfer, "title"));
			item.addProperty("currentPrice", Store.str(transfer, "currentPrice"));
			item.addProperty("oriPrice", Store.str(transfer, "oriPrice"));
			item.addProperty("collectPhotoUrl", Store.str(transfer, "newPhotoUrl"));
			item.addProperty("transferUserName", Store.str(seller, "nickName").isEmpty() ? Store.str(seller, "userName") : Store.str(seller, "nickName"));
			item.addProperty("transferUserProtrait", Store.str(seller, "protrait"));
		}
		return item;
	}

	// ---------------------------------------------------------------- helpers

	/** The non-empty pieces of a comma-joined list. */
	private static List<String> split(String joined) {
		List<String> pieces = new ArrayList<>();
		for (String p : joined.split(",")) {
			if (!p.trim().isEmpty()) {
				pieces.add(p.trim());
			}
		}
		return pieces;
	}

	/** The ids of a comma-joined list that name records of the kind. */
	private static List<String> existing(Store store, String kind, String ids) {
		List<String> found = new ArrayList<>();
		for (String id : split(ids)) {
			if (store.get(kind, id) != null && !found.contains(id)) {
				found.add(id);
			}
		}
		return found;
	}

	/** Sorts by first letter with "#" after "Z", then by name. */
	private static String letterKey(String name) {
		String letter = Store.firstLetter(name);
		return ("#".equals(letter) ? "[" : letter) + name;
	}
}
