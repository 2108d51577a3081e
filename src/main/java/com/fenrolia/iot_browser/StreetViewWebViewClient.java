/*
 * Keeps street view navigation inside the same WebView and shows the progress bar only while a
 * page is loading.
 */
package com.fenrolia.iot_browser;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class StreetViewWebViewClient extends WebViewClient {
    final StreetViewActivity activity;

    StreetViewWebViewClient(StreetViewActivity streetViewActivity) {
        this.activity = streetViewActivity;
    }

    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        this.activity.progressBar.setVisibility(View.GONE);
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        this.activity.progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Every link is loaded in this view, and returning true stops the system from handling it
     * elsewhere.
     */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
