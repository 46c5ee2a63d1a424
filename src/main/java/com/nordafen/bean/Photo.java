/*
 * Carries one photo show. parse_2 fills it from a JSON reply, and the xUtils DB annotations mark
 * which fields map to columns of the Photo table and which are skipped as @Transient. On a true
 * result the photo fields come from the nested show object, except the love count, which is read
 * from the top level. Blank input or any exception, not only a JSON error, leaves result false
 * with a fixed retry message.
 */
package com.nordafen.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Transient;
import com.nordafen.util.BaseEntity;
import com.nordafen.util.StringUtils;

import org.json.JSONObject;

@Table(name = "Photo")
public class Photo extends BaseEntity {
	private static final long serialVersionUID = 1L;

	private String title, address;

	@Column(column = "time")
	private String time;

	/**
	 * showDesc and url are both transient, so the DB stores neither the description nor the image
	 * URL.
	 */
	@Transient
	private String showDesc, url;

	@Column(column = "id")
	private String id;

	@Transient
	private String userId;

	@Column(column = "userName")
	private String userName;

	@Column(column = "userHead")
	private String userHead;

	/**
	 * Defaults stay in place until setWidth or setHeight replaces them; parse_2 never touches
	 * them.
	 */
	private String width = "300", height = "500";

	/**
	 * itemWidth is never set by parse_2 and stays 0 until setItemWidth is called.
	 */
	@Transient
	private int itemWidth, loveNumber;

	private int browseNum;
	/**
	 * Defaults to false; parse_2 doesn't set it.
	 */
	private boolean isLovered;

	public static BaseEntity parse(String str) {
		return parse_2(str);
	}

	public static Photo parse_2(String str) {
		Photo pTmp = new Photo();
		if (!StringUtils.isBlank(str)) {
			try {
				JSONObject jB = new JSONObject(str);
				boolean result = jB.getBoolean("result");
				if (result) {
					JSONObject jb = jB.getJSONObject("show");
					pTmp.setUserId(jb.getString("userId"));
					// showLovedNum sits beside show in the reply, not inside it; getInt throws if
					// it is missing or cannot be read as a number, which ends in the catch.
					pTmp.setLoveNumber(jB.getInt("showLovedNum"));
					pTmp.setUrl(jb.getString("showPhotoUrl"));
					pTmp.setUserName(jb.getString("issuerName"));
					pTmp.setBrowseNum(jb.getInt("scanNum"));
					pTmp.setUserHead((jb.getString("issuerProtraitUrl")));
					pTmp.setShowDesc(jb.getString("photoDesc"));
					pTmp.setTitle(jb.getString("title"));
					pTmp.setAddress(jb.getString("photoAddress"));
					pTmp.setTime(jb.getString("Convettime"));
					pTmp.setId(jb.getString("id"));
				}
				pTmp.setResult(result);
				pTmp.setMessage(jB.getString("message"));
			} catch (Exception e) {
				// Because the catch takes any Exception, a runtime failure while parsing also
				// becomes a failed result; fields set before the throw remain.
				e.printStackTrace();
				pTmp.setResult(false);
				pTmp.setMessage("您的网络异常，请重试!");
			}
		} else {
			pTmp.setResult(false);
			pTmp.setMessage("您的网络异常，请重试!");
		}
		return pTmp;
	}

	public String getAddress() {
		return address;
	}

	public int getBrowseNum() {
		return browseNum;
	}

	public String getHeight() {
		return height;
	}

	public String getId() {
		return id;
	}

	public int getItemWidth() {
		return itemWidth;
	}

	public int getLoveNumber() {
		return loveNumber;
	}

	public String getShowDesc() {
		return showDesc;
	}

	public String getTime() {
		return time;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public String getUserHead() {
		return userHead;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getWidth() {
		return width;
	}

	/**
	 * Returns the stored flag, which is false unless setLovered was called.
	 */
	public boolean isLovered() {
		return isLovered;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setBrowseNum(int browseNum) {
		this.browseNum = browseNum;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setItemWidth(int itemWidth) {
		this.itemWidth = itemWidth;
	}

	public void setLoveNumber(int loveNumber) {
		this.loveNumber = loveNumber;
	}

	public void setLovered(boolean isLovered) {
		this.isLovered = isLovered;
	}

	public void setShowDesc(String showDesc) {
		this.showDesc = showDesc;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setUserHead(String userHead) {
		this.userHead = userHead;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * Replaces the default width "300"; the value is kept as text.
	 */
	public void setWidth(String width) {
		this.width = width;
	}

}
