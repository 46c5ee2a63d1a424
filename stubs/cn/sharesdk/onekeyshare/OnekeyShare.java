// Stand-in for ShareSDK's OnekeyShare, written for this project: sends nothing; show() reports a completed share
// to "QQ" on the main thread. The values set are kept in getParams() for a test to read.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

public class OnekeyShare {

	private final HashMap params = new HashMap();
	private PlatformActionListener callback;

	public void disableSSOWhenAuthorize() {
		params.put("disableSSO", Boolean.TRUE);
	}

	public void setTitle(String title) {
		params.put("title", title);
	}

	public void setTitleUrl(String titleUrl) {
		params.put("titleUrl", titleUrl);
	}

	public void setText(String text) {
		params.put("text", text);
	}

	public void setImageUrl(String imageUrl) {
		params.put("imageUrl", imageUrl);
	}

	public void setUrl(String url) {
		params.put("url", url);
	}

	public void setSite(String site) {
		params.put("site", site);
	}

	public void setSiteUrl(String siteUrl) {
		params.put("siteUrl", siteUrl);
	}

	public void setSilent(boolean silent) {
		params.put("silent", Boolean.valueOf(silent));
	}

	public void setCallback(PlatformActionListener callback) {
		this.callback = callback;
	}

	public HashMap getParams() {
		return params;
	}

	public void show(Context context) {
		if (callback == null) {
			return;
		}
		final PlatformActionListener listener = callback;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onComplete(new Platform("QQ"), Platform.ACTION_SHARE, new HashMap());
			}
		});
	}
}
