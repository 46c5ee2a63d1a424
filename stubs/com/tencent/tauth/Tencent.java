// Stand-in for the QQ SDK's Tencent, written for this project: sign-in answers with the account in the system
// properties qq.openid (and qq.nickname, qq.figureurl, qq.gender for UserInfo); with no qq.openid, login reports onCancel().
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {

	private static final String EXPIRES_IN = "7776000";

	private final QQToken token;

	private Tencent(String appId) {
		token = new QQToken(appId);
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	/** Answers on the main thread: onComplete with the login JSON (ret, openid, access_token, expires_in, msg). */
	public int login(Activity activity, String scope, final IUiListener listener) {
		final String openId = System.getProperty("qq.openid");
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (openId == null || openId.length() == 0) {
					listener.onCancel();
					return;
				}
				String accessToken = "standin-token-" + openId;
				token.setOpenId(openId);
				token.setAccessToken(accessToken, EXPIRES_IN);
				JSONObject response = new JSONObject();
				try {
					response.put("ret", 0);
					response.put("openid", openId);
					response.put("access_token", accessToken);
					response.put("expires_in", Integer.parseInt(EXPIRES_IN));
					response.put("msg", "");
				} catch (JSONException e) {
					throw new IllegalStateException(e);
				}
				listener.onComplete(response);
			}
		});
		return 0;
	}

	public void logout(Context context) {
		token.setAccessToken(null, "0");
		token.setOpenId(null);
	}

	public boolean isSessionValid() {
		return token.isSessionValid();
	}

	public String getOpenId() {
		return token.getOpenId();
	}

	public void setOpenId(String openId) {
		token.setOpenId(openId);
	}

	public QQToken getQQToken() {
		return token;
	}
}
