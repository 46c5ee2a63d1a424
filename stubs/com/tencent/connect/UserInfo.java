// Stand-in for the QQ SDK's UserInfo, written for this project: the profile comes from the system properties
// qq.nickname, qq.figureurl and qq.gender (default "男", as QQ gives for an unset gender).
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {

	private final QQToken token;

	public UserInfo(Context context, QQToken token) {
		this.token = token;
	}

	/** Answers on the main thread; onError when the token holds no valid session. */
	public void getUserInfo(final IUiListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (!token.isSessionValid()) {
					listener.onError(new UiError(100030, "no valid session", null));
					return;
				}
				String figureUrl = System.getProperty("qq.figureurl", "");
				JSONObject response = new JSONObject();
				try {
					response.put("ret", 0);
					response.put("msg", "");
					response.put("nickname", System.getProperty("qq.nickname", ""));
					response.put("gender", System.getProperty("qq.gender", "男"));
					response.put("figureurl_qq_1", figureUrl);
					response.put("figureurl_qq_2", figureUrl);
				} catch (JSONException e) {
					throw new IllegalStateException(e);
				}
				listener.onComplete(response);
			}
		});
	}
}
