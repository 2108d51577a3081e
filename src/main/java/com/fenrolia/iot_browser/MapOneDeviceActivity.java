/*
 * Shows where Common.deviceData is located by loading a Google Maps query URL for its coordinates
 * into a WebView. JavaScript, zoom controls and a default font size of 12 are enabled. Page events
 * go to OneDeviceWebViewClient and OneDeviceWebChromeClient, which both receive this activity.
 */
package com.fenrolia.iot_browser;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Locale;

//하나의 디바이스 데이터 정보를 표시하는 액티비티
public class MapOneDeviceActivity extends Activity {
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
		titleView.setText(R.string.mapview_list_title);
		
		webView = (WebView)findViewById(R.id.mapWebView);
		progressBar = (ProgressBar)findViewById(R.id.progressBar);
		
		// Common.deviceData must be set before this screen starts; if it is null, onCreate throws
		// here.
		double lat = Common.deviceData.getLat();
		double lng = Common.deviceData.getLng();				
				
		//웹뷰정보 설정
		String location = String.format(Locale.US, "https://maps.google.co.kr/?q=%f,%f", lat, lng);
		
		webView.setWebViewClient(new OneDeviceWebViewClient(this));
		webView.setWebChromeClient(new OneDeviceWebChromeClient(this));		
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setDefaultFontSize(12);
		
		//웹 페이지 URL로 로드
		webView.loadUrl(location);
	}

}
