/*
 * Shows an HTML page bundled in the app assets in a WebView, with a back button that closes the
 * screen. It extends Activity directly rather than BaseActivity, and it binds the WebView through
 * ViewUtils.inject before configuring it.
 */
package com.nordafen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

@ContentView(R.layout.activity_xiexi)
public class XieXiActivity extends Activity {
	@ViewInject(R.id.webView)
	WebView webView;

	@OnClick({ R.id.backButton })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.backButton:
			finish();
			break;
		default:
			break;
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 注入view和事件
		ViewUtils.inject(this);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		// Skips the WebView cache when loading the page.
		settings.setCacheMode(settings.LOAD_NO_CACHE);
		webView.loadUrl("file:///android_asset/userule.html");
	}
}
