/*
 * Keeps every link clicked in the security-center WebView inside that same WebView. It loads the
 * URL itself and returns true, so the WebView does not also handle the original load.
 */
package com.nordafen;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** 
 * 安全中心WebView对应的事件处理器
 *
 */
class SecurityWebViewClient extends WebViewClient {

	final SecuryCenterActivity activity;

	SecurityWebViewClient(SecuryCenterActivity securyCenterActivity) {
		this.activity = securyCenterActivity;
	}

	/**
	 * @see android.webkit.WebViewClient#shouldOverrideUrlLoading(android.webkit.WebView, java.lang.String)
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

}
