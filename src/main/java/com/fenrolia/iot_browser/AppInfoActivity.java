/*
 * Shows the details of one app. onCreate binds the views, reads appCode and deviceID from the
 * launching intent and then starts AppInfoTask with this activity. Two tab buttons switch between
 * the text content and the screenshot panel. The launch button passes the loaded download URL, app
 * type, launch type, custom scheme and device ID to Constant.APP_INSTALL_TYPE, which decides what
 * launching means.
 */
package com.fenrolia.iot_browser;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

// 앱 정보를 표시하는 액티비티
public class AppInfoActivity extends Activity {

	ImageLoader imageLoader;

	/**
	 * Replaced in onCreate by the intent extras, which become null if the sender put no such
	 * extra.
	 */
	String appCode = "";
	String deviceId = "";

	// AppInfoTask 가 서버에서 받아 설정하는 값
	String iconUrl, firstImageUrl, secondImageUrl, thirdImageUrl;
	String ranking, title, provider, version, appSize = "", registerDate, updateDate, downloadCount, description;
	String appType = "", linkName, packageName, appCategory, appValidDevice, appValidSmartDevice, appCustomScheme, appDownloadUrl;
	LaunchType launchType;

	ImageView iconView, firstImageView, secondImageView, thirdImageView, rankingView, thumbnailView, sendImage, connectImage;
	TextView titleView, providerView, versionView, sizeView, registerDateView, updateDateView, downloadCountView, descriptionView, appTypeView, launchButtonView;
	View installedOnlyView, loadingView, resultView, contentView, screenshotView;

	public void onBackBtn(View view) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_app_info);

		// 컴포넌트 바인딩
		iconView = (ImageView) findViewById(R.id.appIconView);
		rankingView = (ImageView) findViewById(R.id.appRankingView);
		titleView = (TextView) findViewById(R.id.appTitleView);
		providerView = (TextView) findViewById(R.id.appProviderView);
		versionView = (TextView) findViewById(R.id.appVersionView);
		sizeView = (TextView) findViewById(R.id.appSizeView);
		registerDateView = (TextView) findViewById(R.id.appRegisterDateView);
		updateDateView = (TextView) findViewById(R.id.appUpdateDateView);
		downloadCountView = (TextView) findViewById(R.id.appDownloadCountView);
		descriptionView = (TextView) findViewById(R.id.appDescriptionView);
		appTypeView = (TextView) findViewById(R.id.appTypeView);
		launchButtonView = (TextView) findViewById(R.id.appLaunchButton);
		installedOnlyView = findViewById(R.id.appInstalledView);
		contentView = findViewById(R.id.appInfoContent);
		screenshotView = findViewById(R.id.appScreenshotContent);
		firstImageView = (ImageView) findViewById(R.id.appScreenshot1);
		secondImageView = (ImageView) findViewById(R.id.appScreenshot2);
		thirdImageView = (ImageView) findViewById(R.id.appScreenshot3);

		// Built before AppInfoTask starts, so the loader already exists whenever the task reads
		// the activity's fields.
		imageLoader = new ImageLoader(this);

		appCode = getIntent().getStringExtra("appCode");
		deviceId = getIntent().getStringExtra("deviceID");

		// Started last, after every view is bound and appCode and deviceId are set, because the
		// task receives the whole activity.
		new AppInfoTask(this).execute();
	}

	// 정보 / 스크린샷 탭 전환
	public void onAppInfo(View view) {
		// Any view other than the screenshot tab selects the info panel, and so does a null view.
		// This means onAppInfo(null) resets the screen to the info tab.
		boolean screenshot = view != null && view.getId() == R.id.appScreenshotTab;
		contentView.setVisibility(screenshot ? View.GONE : View.VISIBLE);
		screenshotView.setVisibility(screenshot ? View.VISIBLE : View.GONE);
	}

	// 설치, 실행 또는 웹 열기
	public void onLaunchBtn(View view) {
		// Uses whatever the task has set so far; before it finishes, appDownloadUrl and launchType
		// may still be null and appType still empty.
		Constant.APP_INSTALL_TYPE(this, appDownloadUrl, appType, launchType, appCustomScheme, deviceId);
	}
}
