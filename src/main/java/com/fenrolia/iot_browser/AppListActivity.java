/*
 * Lists the apps of one device in a ListView, with a previous-page button in the header and a
 * next-page button in the footer. onCreate ties the list to an adapter over the apps list and
 * reads deviceID and deviceName from the intent. It then loads the first page through
 * AppListLoadTask, with page starting at 1 and total at 0. Choosing a row opens the app info
 * screen.
 */
package com.fenrolia.iot_browser;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class AppListActivity extends Activity {

	TextView titleView;
	ListView listView;

	View headerView;
	View footerView;

	ArrayList apps;
	AppResultAdapter adapter;

	String deviceId = "";
	String deviceName = "";
	int page = 1;
	int total = 0;

	// 뒤로이동
	public void onBackBtn(View view) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_app_list);

		// 컴포넌트 바인딩
		titleView = (TextView) findViewById(R.id.appListTitle);
		listView = (ListView) findViewById(R.id.appList);

		// 리스트 뷰 바인딩 및 이벤트 리스너 설정
		headerView = getLayoutInflater().inflate(R.layout.header_layout, null, false);
		footerView = getLayoutInflater().inflate(R.layout.footer_layout, null, false);

		listView.addHeaderView(headerView);
		listView.addFooterView(footerView);

		headerView.findViewById(R.id.prevBtn).setOnClickListener(new AppListPrevListener(this));
		footerView.findViewById(R.id.nextBtn).setOnClickListener(new AppListNextListener(this));

		// 데이터셋 및 어댑터 연결
		apps = new ArrayList();
		// The adapter wraps this same list object, so rows only show up if loaders add to apps
		// rather than assign a new list to the field.
		adapter = new AppResultAdapter(this, apps);
		listView.setAdapter(adapter);

		// 디바이스 정보 처리
		deviceId = getIntent().getStringExtra("deviceID");
		deviceName = getIntent().getStringExtra("deviceName");

		// 초기 앱 로딩
		getAppList();
	}

	// 앱 조회
	public void getAppList() {
		new AppListLoadTask(this).execute();
	}

	// 앱 정보 액티비티 실행
	public void selectApp(int index) {
		Common.currContext = this;
		// index is an index into apps, not a ListView row (the header takes row 0). The new screen
		// gets the app ID and this device's ID.
		new ActivityChangeTask().execute(new String[] { String.valueOf(Constant.ACTIVITY_APP_INFO), ((AppListData) apps.get(index)).getAppID(), deviceId });
	}
}
