/*
 * Holds one category and can parse a single category from a JSON response. parse_2 fills fields
 * only when "result" is true, and only for keys that are present. It then sets result and message,
 * or a fixed network-error message on blank or malformed input. compareTo orders categories by
 * firstLetter, with "@" first and "#" last. CategoryList builds many Category objects itself,
 * using different key names.
 */
package com.nordafen.bean;

import com.nordafen.util.BaseEntity;
import com.nordafen.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分类的实体类
 */
public class Category extends BaseEntity implements Comparable<Category> {

	/**
	 * categoryTyoe holds the response's "categoryType" value; its getter and setter use the same
	 * spelling.
	 */
	private String categoryId, categoryName, categoryIconUrl,
			categoryTyoe;
	private String checked;
	// 首字母
	private String firstLetter;
	private boolean flag;
	// 分类下的商品数量
	private int goodsNum;

	public Category() {

	}

	/**
	 * Fills id, name, icon URL, first letter and checked from the arguments; categoryTyoe, flag
	 * and goodsNum keep their defaults.
	 */
	public Category(String categoryId, String categoryName,
			String categoryIconUrl, String firstLetter, String DQtype,
			String checked) {
		super();
		this.categoryId = categoryId;
		this.categoryName = categoryName;
		this.categoryIconUrl = categoryIconUrl;
		this.firstLetter = firstLetter;
		this.checked = checked;
	}

	public static BaseEntity parse(String json) {
		return parse_2(json);
	}

	public static Category parse_2(String json) {
		Category category = new Category();
		if (!StringUtils.isBlank(json)) {
			try {
				JSONObject jsonObject = new JSONObject(json);
				boolean result = jsonObject.getBoolean("result");
				if (result) {

					// goodsNum is read with getInt, so a value that cannot be read as an int
					// throws and the whole parse reports failure.
					if (jsonObject.has("goodsNum")) {
						category.setGoodsNum(jsonObject.getInt("goodsNum"));
					}
					if (jsonObject.has("categoryId")) {
						category.setCategoryId(jsonObject
								.getString("categoryId"));
					}
					// Read after "categoryId", so when both keys are present the "id" value
					// overwrites it.
					if (jsonObject.has("id")) {
						category.setCategoryId(jsonObject.getString("id"));
					}
					if (jsonObject.has("categoryName")) {
						category.setCategoryName(jsonObject
								.getString("categoryName"));
					}
					if (jsonObject.has("categoryIconUrl")) {
						category.setCategoryIconUrl(jsonObject
								.getString("categoryIconUrl"));
					}
					if (jsonObject.has("firstLetter")) {
						category.setFirstLetter(jsonObject
								.getString("firstLetter"));
					}
					if (jsonObject.has("categoryType")) {
						category.setCategoryTyoe(jsonObject
								.getString("categoryType"));
					}
				}
				// Reached only if every read above succeeded; a missing "message" key still throws
				// and switches to the failure message.
				category.setResult(result);
				String message = jsonObject.getString("message");
				category.setMessage(message);
			} catch (JSONException e) {
				e.printStackTrace();
				category.setResult(false);
				category.setMessage("您的网络异常，请重试!");
			}
		} else {
			category.setResult(false);
			category.setMessage("您的网络异常，请重试!");
		}
		return category;
	}

	/**
	 * Orders by firstLetter, which must be non-null on both objects, because equals is called on
	 * them directly.
	 */
	@Override
	public int compareTo(Category another) {
		// Equal letters give 0. Otherwise "@" on the left or "#" on the right gives -1, "#" on the
		// left or "@" on the right gives 1, and anything else uses String.compareTo. Examples: "@"
		// vs "A" gives -1, "#" vs "A" gives 1, "#" vs "@" gives 1, and "B" vs "A" gives a positive
		// value.
		if (getFirstLetter().equals(another.getFirstLetter()))
			return 0;
		else if (getFirstLetter().equals("@") || another.getFirstLetter().equals("#"))
			return -1;
		else if (getFirstLetter().equals("#")
				|| another.getFirstLetter().equals("@"))
			return 1;
		else
			return getFirstLetter().compareTo(another.getFirstLetter());
	}

	public String getCategoryIconUrl() {
		return categoryIconUrl;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public String getCategoryTyoe() {
		return categoryTyoe;
	}

	public String getChecked() {
		return checked;
	}

	public String getFirstLetter() {
		return firstLetter;
	}

	public int getGoodsNum() {
		return goodsNum;
	}

	public boolean isFlag() {
		return flag;
	}

	public void setCategoryIconUrl(String categoryIconUrl) {
		this.categoryIconUrl = categoryIconUrl;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public void setCategoryTyoe(String categoryTyoe) {
		this.categoryTyoe = categoryTyoe;
	}

	public void setChecked(String checked) {
		this.checked = checked;
	}

	public void setFirstLetter(String firstLetter) {
		this.firstLetter = firstLetter;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	public void setGoodsNum(int goodsNum) {
		this.goodsNum = goodsNum;
	}
}
