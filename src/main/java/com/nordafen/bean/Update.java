/*
 * Turns a version-check JSON reply into an Update holding version number, name, change log and
 * download address, plus the result flag and message kept by BaseEntity. parse only forwards to
 * parseUpdate, so callers get the same object through either entry. The version fields are filled
 * only when "result" is true. Blank input or any error during parsing gives result false with a
 * fixed network-error message.
 */
package com.nordafen.bean;

import com.nordafen.util.BaseEntity;
import com.nordafen.util.StringUtils;

import org.json.JSONObject;

public class Update extends BaseEntity{
	private String downloadUrl;
	private String updateLog;
	private int versionCode;
	private String versionName;
	
	public static BaseEntity parse(String json){
		return parseUpdate(json);
	}
	
	public static Update parseUpdate(String json){
		Update update=new Update();
		try {
			if (!StringUtils.isBlank(json)) {
				JSONObject js = new JSONObject(json);
				// A missing or non-boolean "result" throws here, and the catch turns the whole
				// reply into a failure.
				boolean result=js.getBoolean("result");
				if (result) {
					JSONObject version = js.getJSONObject("version");
					update.setVersionCode(version.getInt("versionNo"));
					update.setVersionName(version.getString("versionName"));
					update.setUpdateLog(version.getString("versionRemark"));
					// The server sends only a path, and a fixed host prefix is joined in front of
					// it with no separator added.
					update.setDownloadUrl("http://www.app-host.example"+version.getString("versionUrl"));
				}
				update.setResult(result);
				update.setMessage(js.getString("message"));
			} else {
				update.setResult(false);
				update.setMessage("您的网络异常，请重试!");
			}
		} catch (Exception e) {
			// This catches any Exception, not only JSONException, so every error ends in the same
			// failure state; fields set before the error keep their values.
			e.printStackTrace();
			update.setResult(false);
			update.setMessage("您的网络异常，请重试!");
		}
		return update;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public String getUpdateLog() {
		return updateLog;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public void setUpdateLog(String updateLog) {
		this.updateLog = updateLog;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}
	
}
