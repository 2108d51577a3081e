/*
 * Mirrors the WebView's load progress onto the street view activity's progress bar.
 */
package com.fenrolia.iot_browser;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class StreetViewChromeClient extends WebChromeClient {
    final StreetViewActivity activity;

    StreetViewChromeClient(StreetViewActivity streetViewActivity) {
        this.activity = streetViewActivity;
    }

    public void onProgressChanged(WebView view, int newProgress) {
        this.activity.progressBar.setProgress(newProgress);
    }
}
