/*
 * Loads a street-level map page in a WebView for the lat and lng strings from the intent, with
 * JavaScript enabled. The web and chrome clients are given this activity, which exposes
 * progressBar to them.
 */
package com.fenrolia.iot_browser;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

// 전달받은 위치의 거리뷰를 표시하는 액티비티
public class StreetViewActivity extends Activity {
	private WebView webView;
	ProgressBar progressBar;

	public void onBackBtn(View view) {
		finish();
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map_webview);

		TextView titleView = (TextView)findViewById(R.id.mapTitleView);
		titleView.setText(R.string.street_view);

		webView = (WebView)findViewById(R.id.mapWebView);
		progressBar = (ProgressBar)findViewById(R.id.progressBar);

		String lat = getIntent().getStringExtra("lat");
		String lng = getIntent().getStringExtra("lng");

		//웹뷰정보 설정
		String location = String.format("https://maps.google.com/maps?layer=c&cbll=%s,%s", lat, lng);

		webView.setWebViewClient(new StreetViewWebViewClient(this));
		webView.setWebChromeClient(new StreetViewChromeClient(this));
		webView.getSettings().setJavaScriptEnabled(true);

		//웹 페이지 URL로 로드
		webView.loadUrl(location);
	}
}
