/*
 * Shows the activity's progress bar while a page loads and hides it when loading finishes. Links
 * followed in the page stay inside the same web view.
 */
package com.fenrolia.iot_browser;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class OneDeviceWebViewClient extends WebViewClient {

	OneDeviceWebViewClient(MapOneDeviceActivity mapOneDeviceActivity) {
		this.activity = mapOneDeviceActivity;
	}

	final MapOneDeviceActivity activity;

	public void onPageFinished(WebView webView, String url) {
		super.onPageFinished(webView, url);
		activity.progressBar.setVisibility(View.GONE);
	}

	public void onPageStarted(WebView webView, String url, Bitmap bmp) {
		super.onPageStarted(webView, url, bmp);
		activity.progressBar.setVisibility(View.VISIBLE);
	}

	
	public boolean shouldOverrideUrlLoading(WebView webView, String url) {
		// Loading the URL here and returning true keeps navigation in this WebView rather than
		// passing it to another app.
		webView.loadUrl(url);
		return true;
	}
}
