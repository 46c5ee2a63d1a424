/*
 * Parses one transferred item's detail response into flat string fields plus a list of photo URLs,
 * together with BaseEntity's result flag and message. parse delegates to parse_2, which on result
 * true reads most keys with getString. A missing required key therefore throws, and the catch sets
 * result false with a fixed retry message; url and transferStatus are the only optional keys. The
 * constructor creates both lists so callers can add to them directly. parse_2 never fills
 * comments, so that list holds only what callers put there.
 */
package com.nordafen.bean;

import com.nordafen.util.BaseEntity;
import com.nordafen.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TransferDetail extends BaseEntity {

	private String articleId;
	private List comments;
	private String currentPrice;
	private String description;
	private String iconUrl;
	private String id;
	/**
	 * Flags like this and isTelVisible are kept as the server's strings with no boolean
	 * conversion, so callers compare the text themselves.
	 */
	private String isDiscussPrice;
	private String isTelVisible;
	private String issueAddress;
	/**
	 * Filled from the "issueTimeConvert" key, not from a key named issueTime.
	 */
	private String issueTime;
	private String issuer;
	private String issuerName;
	private String mobile;
	private String newLevel;
	private String oriPrice;
	/**
	 * Each element is one non-blank piece of the comma-joined newPhotoUrl value.
	 */
	private ArrayList photoUrl;
	private String pid;
	private String tel;
	private String title;
	private String transferCategory;
	private String transferCategoryName;
	private String transferStatus;
	private String url;
	/**
	 * The count is kept as text, since parse_2 reads it with getString.
	 */
	private String viewNum;

	/**
	 * Both lists start empty rather than null, so getPhotoUrl and getComments can be used right
	 * after construction.
	 */
	public TransferDetail() {
		photoUrl = new ArrayList();
		comments = new ArrayList();
	}

	public static BaseEntity parse(String jsonData) {
		return parse_2(jsonData);
	}

	// 获取二手物品详细信息
	public static TransferDetail parse_2(String jsonData) {
		System.out.println("---------TransferDetail-------" + jsonData);
		TransferDetail transferDetail = new TransferDetail();
		// Blank input skips parsing and reports the same failure text as a JSON error.
		if (!StringUtils.isBlank(jsonData)) {
			try {
				JSONObject jsonObject = new JSONObject(jsonData);
				boolean result = jsonObject.getBoolean("result");

				if (result) {
					transferDetail.setId(jsonObject.getString("id"));
					transferDetail.setIssueTime(jsonObject.getString("issueTimeConvert"));
					transferDetail.setTitle(jsonObject.getString("title"));
					transferDetail.setDescription(jsonObject.getString("description"));
					transferDetail.setCurrentPrice(jsonObject.getString("currentPrice"));
					transferDetail.setOriPrice(jsonObject.getString("oriPrice"));
					transferDetail.setNewLevel(jsonObject.getString("newLevel"));
					transferDetail.setTel(jsonObject.getString("tel"));
					transferDetail.setIsDiscussPrice(jsonObject.getString("isDiscussPrice"));
					transferDetail.setIconUrl(jsonObject.getString("iconUrl"));

					// newPhotoUrl is one comma-joined string. Example: "a.jpg,,b.jpg," splits into
					// "a.jpg", "" and "b.jpg", because String.split drops the trailing empty
					// piece. The blank check below then keeps two URLs.
					String urls = jsonObject.getString("newPhotoUrl");
					String[] urlss = urls.split(",");

					for (int i = 0; i < urlss.length; i++) {
						if (!StringUtils.isBlank(urlss[i]) && !",".equals(urlss[i])) {
							transferDetail.getPhotoUrl().add(urlss[i]);
						}
					}

					transferDetail.setArticleId(jsonObject.getString("articleId"));
					transferDetail.setTransferCategory(jsonObject.getString("transferCategory"));
					transferDetail.setTransferCategoryName(jsonObject.getString("transferCategoryName"));

					// Both url and transferStatus stay null when the response omits them.
					if (jsonObject.has("url")) {
						transferDetail.setUrl(jsonObject.getString("url"));
					}

					if (jsonObject.has("transferStatus")) {
						transferDetail.setTransferStatus(jsonObject.getString("transferStatus"));
					}

					transferDetail.setIsTelVisible(jsonObject.getString("isTelVisible"));
					transferDetail.setIssueAddress(jsonObject.getString("issueAddress"));
					transferDetail.setViewNum(jsonObject.getString("viewNum"));
					transferDetail.setMobile(jsonObject.getString("mobile"));
					transferDetail.setIssuer(jsonObject.getString("issuer"));
					transferDetail.setIssuerName(jsonObject.getString("issuerName"));
					transferDetail.setPid(jsonObject.getString("pid"));
				}

				// This runs for both result values, so a false response keeps the server's own
				// message. A missing "message" key throws after result is set, and the catch
				// overrides both.
				transferDetail.setResult(result);
				transferDetail.setMessage(jsonObject.getString("message"));

			} catch (JSONException e) {
				e.printStackTrace();
				transferDetail.setResult(false);
				transferDetail.setMessage("网络异常，请重试!");
			}
		} else {
			transferDetail.setResult(false);
			transferDetail.setMessage("网络异常，请重试!");
		}

		return transferDetail;
	}

	public String getArticleId() {
		return articleId;
	}

	public List getComments() {
		return comments;
	}

	public String getCurrentPrice() {
		return currentPrice;
	}

	public String getDescription() {
		return description;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getId() {
		return id;
	}

	public String getIsDiscussPrice() {
		return isDiscussPrice;
	}

	public String getIsTelVisible() {
		return isTelVisible;
	}

	public String getIssueAddress() {
		return issueAddress;
	}

	public String getIssueTime() {
		return issueTime;
	}

	public String getIssuer() {
		return issuer;
	}

	public String getIssuerName() {
		return issuerName;
	}

	public String getMobile() {
		return mobile;
	}

	public String getNewLevel() {
		return newLevel;
	}

	public String getOriPrice() {
		return oriPrice;
	}

	/**
	 * Returns the stored list itself, so additions by callers change this object.
	 */
	public ArrayList getPhotoUrl() {
		return photoUrl;
	}

	public String getPid() {
		return pid;
	}

	public String getTel() {
		return tel;
	}

	public String getTitle() {
		return title;
	}

	public String getTransferCategory() {
		return transferCategory;
	}

	public String getTransferCategoryName() {
		return transferCategoryName;
	}

	public String getTransferStatus() {
		return transferStatus;
	}

	public String getUrl() {
		return url;
	}

	public String getViewNum() {
		return viewNum;
	}

	public void setArticleId(String articleId) {
		this.articleId = articleId;
	}

	public void setComments(List comments) {
		this.comments = comments;
	}

	public void setCurrentPrice(String currentPrice) {
		this.currentPrice = currentPrice;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsDiscussPrice(String isDiscussPrice) {
		this.isDiscussPrice = isDiscussPrice;
	}

	public void setIsTelVisible(String isTelVisible) {
		this.isTelVisible = isTelVisible;
	}

	public void setIssueAddress(String issueAddress) {
		this.issueAddress = issueAddress;
	}

	public void setIssueTime(String issueTime) {
		this.issueTime = issueTime;
	}

	public void setIssuer(String issuer) {
		this.issuer = issuer;
	}

	public void setIssuerName(String issuerName) {
		this.issuerName = issuerName;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setNewLevel(String newLevel) {
		this.newLevel = newLevel;
	}

	public void setOriPrice(String oriPrice) {
		this.oriPrice = oriPrice;
	}

	/**
	 * Replaces the list reference; later calls to getPhotoUrl return the new list.
	 */
	public void setPhotoUrl(ArrayList photoUrl) {
		this.photoUrl = photoUrl;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTransferCategory(String transferCategory) {
		this.transferCategory = transferCategory;
	}

	public void setTransferCategoryName(String transferCategoryName) {
		this.transferCategoryName = transferCategoryName;
	}

	public void setTransferStatus(String transferStatus) {
		this.transferStatus = transferStatus;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setViewNum(String viewNum) {
		this.viewNum = viewNum;
	}

}
