/*
 * Keeps link navigation inside the same WebView by loading each requested URL there and reporting
 * the load as handled.
 */
package com.nordafen;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class CommonWebViewClient extends WebViewClient {
	final UseCommonActivity activity;

	CommonWebViewClient(UseCommonActivity activity) {
		this.activity = activity;
	}

	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
