/*
 * Parses a category-list response into Category objects. When "result" is true, it walks the
 * "categoryList" array. Each element must have "categoryId" and "categoryName"; first letter,
 * icon, checked and goods count are optional. Any exception leaves result false with a fixed
 * network-error message.
 */
package com.nordafen.bean;

import com.nordafen.util.BaseEntity;
import com.nordafen.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商品分类列表
 * 
 */

public class CategoryList extends BaseEntity {

	/**
	 * Raw list of Category, empty until parse_2 fills it.
	 */
	private List categories = new ArrayList();

	public static BaseEntity parse(String json) {
		return parse_2(json);
	}

	public static CategoryList parse_2(String json) {
		System.out.println("-------CategoryList-------" + json);
		CategoryList categoryList = new CategoryList();
		if (!StringUtils.isBlank(json)) {
			try {
				JSONObject jsonObject = new JSONObject(json);
				boolean result = jsonObject.getBoolean("result");
				if (result) {

					// Required when result is true; without it the parse fails through the catch
					// below.
					JSONArray ja_array = jsonObject
							.getJSONArray("categoryList");
					for (int i = 0; i < ja_array.length(); i++) {
						JSONObject job = ja_array.getJSONObject(i);
						Category category = new Category();
						category.setCategoryId(job.getString("categoryId"));
						category.setCategoryName(job.getString("categoryName"));
						// Every parsed category starts with flag cleared.
						category.setFlag(false);
						if (job.has("firstLetter"))
							category.setFirstLetter(job
									.getString("firstLetter"));
						// The icon comes from "photostr" and the goods count from "articleNum".
						// These keys differ from the ones Category.parse_2 reads, so the two
						// parsers are not interchangeable.
						if (job.has("photostr")) {
							category.setCategoryIconUrl(job
									.getString("photostr"));
						}
						if(job.has("checked")){
							category.setChecked(job.getString("checked"));
						}
						if (job.has("articleNum")) {
							category.setGoodsNum(job.getInt("articleNum"));
						}
						categoryList.getCategories().add(category);
					}
				}
				categoryList.setResult(result);
				String message = jsonObject.getString("message");
				categoryList.setMessage(message);
			} catch (Exception e) {
				e.printStackTrace();
				categoryList.setResult(false);
				categoryList.setMessage("您的网络异常，请重试!");
			}
		} else {
			categoryList.setResult(false);
			categoryList.setMessage("您的网络异常，请重试!");
		}
		return categoryList;
	}

	public List getCategories() {
		return categories;
	}

	public void setCategories(List categories) {
		this.categories = categories;
	}

}
