/*
 * Copies the web view's load progress, 0 to 100, into the one-device activity's progress bar as it
 * changes.
 */
package com.fenrolia.iot_browser;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class OneDeviceWebChromeClient extends WebChromeClient {

	OneDeviceWebChromeClient(MapOneDeviceActivity oneDeviceActivity) {
		this.activity = oneDeviceActivity;
	}

	final MapOneDeviceActivity activity;
	
	public void onProgressChanged(WebView view, int newProgress) {
		activity.progressBar.setProgress(newProgress);
	}
}
