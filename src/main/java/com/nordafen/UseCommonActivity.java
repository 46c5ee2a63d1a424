/*
 * Shows the server's help page in a WebView with JavaScript, zoom controls and no cache, and lets
 * both the title back image and the hardware Back key step back through the page history before
 * closing the screen.
 */
package com.nordafen;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 使用帮助界面
 * 
 */
@ContentView(R.layout.activity_use_common)
public class UseCommonActivity extends BaseActivity {

	@ViewInject(R.id.useCommonWeb)
	WebView webView;

	@OnClick({R.id.baseBackImg })
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.baseBackImg:

			// Goes back one page when there is history and otherwise closes the screen, the same
			// as onKeyDown.
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				finish();
			}

			break;

		}

	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ViewUtils.inject(this);

		WebSettings webSettings = webView.getSettings();

		webSettings.setJavaScriptEnabled(true);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);

		webView.loadUrl("http://www.server.example/web/jsp/common/help.jsp");

		webView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return false;
			}
		});

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Check if the key event was the Back button and if there's history
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}

		if ((keyCode == KeyEvent.KEYCODE_BACK) && !webView.canGoBack()) {
			finish();
			return true;
		}
		// Other keys go to the default handling
		return super.onKeyDown(keyCode, event);
	}

}
