/*
 * Search screen with two tabs, devices and topics, each a ListView with its own header prev
 * button, footer next button, backing list, adapter, page number and total. onCreate wires the
 * views and listeners, fills the input from an optional searchText extra and immediately starts a
 * device search. Searching, paging and joining are done by task and listener objects that receive
 * this activity and work on its package-visible fields. Favorite and join buttons carry their row
 * index in the view tag.
 */
package com.fenrolia.iot_browser;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class SearchActivity extends Activity {

	TextView resultCountText;
	EditText searchInput;

	ImageView topicTabIcon;
	ListView topicList;
	View topicHeader, topicFooter;

	ImageView deviceTabIcon;
	ListView deviceList;
	View deviceHeader, deviceFooter;

	ArrayList<TopicData> topics;
	TopicResultAdapter topicAdapter;
	/**
	 * Pages are 1-based; onSearchBtn resets both to 1 for a new query.
	 */
	int topicPage = 1;
	int topicTotal = 0;

	ArrayList<DeviceData> devices;
	DeviceResultAdapter deviceAdapter;
	int devicePage = 1;
	int deviceTotal = 0;

	private int selectedPosition = -1;

	// **********************************************************************************************************************************
	// 뒤로 이동
	public void onBackBtn(View view) {
		finish();
	}

	// **********************************************************************************************************************************
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);

		// 컴포넌트 바인딩
		topicTabIcon = (ImageView) findViewById(R.id.topicTabIcon);
		resultCountText = (TextView) findViewById(R.id.resultCountText);
		searchInput = (EditText) findViewById(R.id.searchInput);

		deviceTabIcon = (ImageView) findViewById(R.id.deviceTabIcon);
		deviceList = (ListView) findViewById(R.id.deviceList);
		topicList = (ListView) findViewById(R.id.topicList);

		// ListView 바인딩 및 EventListener 설정
		deviceHeader = getLayoutInflater().inflate(R.layout.header_layout, null, false);
		deviceFooter = getLayoutInflater().inflate(R.layout.footer_layout, null, false);
		topicHeader = getLayoutInflater().inflate(R.layout.header_layout, null, false);
		topicFooter = getLayoutInflater().inflate(R.layout.footer_layout, null, false);

		deviceList.addHeaderView(deviceHeader);
		deviceList.addFooterView(deviceFooter);
		deviceHeader.findViewById(R.id.prevBtn).setOnClickListener(new SearchDevicePrevListener(this));
		deviceFooter.findViewById(R.id.nextBtn).setOnClickListener(new SearchDeviceNextListener(this));

		topicList.addHeaderView(topicHeader);
		topicList.addFooterView(topicFooter);
		topicHeader.findViewById(R.id.prevBtn).setOnClickListener(new SearchTopicPrevListener(this));
		topicFooter.findViewById(R.id.nextBtn).setOnClickListener(new SearchTopicNextListener(this));

		// 데이터셋 및 어댑터 연결
		devices = new ArrayList();
		topics = new ArrayList();

		deviceAdapter = new DeviceResultAdapter(this, devices);
		topicAdapter = new TopicResultAdapter(this, topics);

		// **********************************************************************************************************************************
		// 장치(STD) 목록의 Adapter를 다른 곳에서 사용하기 위해 전역변수에 할당
		deviceAdapter.setIsUseThumb(true);
		Common.deviceResultAdapter = deviceAdapter;

		// 자동 검색어 처리
		String searchText = getIntent().getStringExtra("searchText");
		if (searchText != null) {
			searchInput.setText(searchText);
		}

		// search input EditText 태그에 대한 EventListener 설정
		searchInput.setOnEditorActionListener(new SearchInputActionListener(this));

		// 초기 데이터 로딩
		onDeviceBtn(null);
	}

	// 장치(IoT)의 장치(STD)에 대한 추가를 위해 선언된 함수
	public void onDeviceAddBtn(View view) {
		// The tag holds the row index as text. The confirm dialog appears only for rows whose
		// button is still in the Add state.
		int position = DataManager.getIntValue(view.getTag().toString(), -1);
		DeviceData device = devices.get(position);
		if (position > -1) {
			if (device.getBtnType() == FavoriteAction.Add) {
				// 추가
				new AlertDialog.Builder(this, android.app.AlertDialog.THEME_HOLO_LIGHT).setTitle(R.string.FAVORITE_ADD)
						.setMessage(R.string.FAVORITE_ADD_CONFIRM)
						.setPositiveButton(R.string.ADD, new DeviceAddClickListener(this, device, position))
						.setNegativeButton(R.string.CANCEL, null).show();
			}
		}
	}

	// 장치 검색
	public void onDeviceBtn(View view) {
		new SearchDeviceTask(this).execute();
	}

	/**
	 * Joining needs a non-blank Common.serverUKey, otherwise a sign-in alert is shown. Only topics
	 * whose join flag is n or N get a confirm dialog.
	 */
	public void onJoinBtn(View view) {
		// 회원 여부 판별
		if (Common.serverUKey.trim().length() < 1) {
			Constant.ALERT_ONE(this, getString(R.string.TOPIC_JOIN), R.string.NEED_SIGN_IN);
		} else {
			int position = DataManager.getIntValue(view.getTag().toString(), -1);
			TopicData topic = topics.get(position);
			if (topic.getTopicJoinYN().equalsIgnoreCase("n")) {
				new AlertDialog.Builder(this, android.app.AlertDialog.THEME_HOLO_LIGHT).setTitle(topic.getTopicName())
						.setMessage(R.string.TOPIC_JOIN_CONFIRM).setPositiveButton(R.string.JOIN, new TopicJoinClickListener(this, position))
						.setNegativeButton(R.string.CANCEL, null).show();
			}
		}
	}

	// 검색 실행
	public void onSearchBtn(View view) {
		// 검색 조건 판별
		if (searchInput.getText().toString().trim().length() < 1) {
			// A blank or whitespace-only query shows an alert and starts no search.
			Constant.ALERT_ONE(this, "Search", R.string.SEARCH_CONFIRM);
		} else {
			// 새 검색어는 첫 페이지부터
			devicePage = 1;
			topicPage = 1;
			// 장치와 토픽 목록 중 표기되어 있는 탭에 따라 검색 실행
			if (deviceList.getVisibility() == View.VISIBLE) {
				// The visible list decides which search runs: the device search whenever
				// deviceList is VISIBLE, the topic search otherwise.
				onDeviceBtn(null);
			} else {
				onTopicBtn(null);
			}
		}
	}

	// 토픽 즐겨찾기
	// 데이터 추가를 위한 함수 선언
	public void onTopicAddBtn(View view) {
		// As with devices, the tag gives the row index, and only rows still in the Add state open
		// the confirm dialog.
		int position = DataManager.getIntValue(view.getTag().toString(), -1);
		TopicData topic = topics.get(position);

		if (position > -1) {
			if (topic.getBtnType() == FavoriteAction.Add) {
				// 추가
				new AlertDialog.Builder(this, android.app.AlertDialog.THEME_HOLO_LIGHT).setTitle(R.string.FAVORITE_ADD)
						.setMessage(R.string.FAVORITE_ADD_CONFIRM)
						.setPositiveButton(R.string.ADD, new TopicAddClickListener(this, topic, position)).setNegativeButton(R.string.CANCEL, null)
						.show();
			}
		}
	}

	// 토픽 검색
	public void onTopicBtn(View view) {
		new SearchTopicTask(this).execute();
	}

	/**
	 * Sets Common.currActivity and currContext first, because SetTopicJoinTask builds its dialog
	 * and request from Common.currContext rather than from a parameter.
	 */
	public void onTopicJoin(int position) {

		// 현재 Activity 및 Context 설정
		Common.currActivity = this;
		Common.currContext = this;

		// soft keyboard 닫기
		InputMethodManager immhide = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
		immhide.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);

		// Arguments are topic code, this screen's activity code and topic name, read by
		// SetTopicJoinTask as param[0], [1] and [2].
		new SetTopicJoinTask().execute(
				new String[] { topics.get(position).getTopicCode(), String.valueOf(Constant.ACTIVITY_SEARCH), topics.get(position).getTopicName() });
	}

	/**
	 * Passes the current page of devices to MapWrapper for the map view.
	 */
	public void onViewMap(View view) {
		// 장치목록 지도보기
		MapWrapper.getMapDeviceList(this, devices);
	}

	// 장치정보 액티비티 실행
	public void viewDeviceInfo(String deviceID) {

		// 현재 Context 설정
		Common.currContext = this;

		// Common.currContext is set first; the arguments are the target activity code, then the
		// device ID.
		new ActivityChangeTask().execute(new String[] { String.valueOf(Constant.ACTIVITY_DEVICE_INFO), deviceID });
	}
}
