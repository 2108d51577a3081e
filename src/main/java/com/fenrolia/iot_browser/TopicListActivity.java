/*
 * Lists the topics of one category with paging, joining and favorites. onCreate binds the list
 * with its header prev and footer next buttons, reads categoryID from the intent to set the title
 * and thumb, and then loads the first page with TopicListLoadTask. The paging listeners and that
 * task work on page, total and topics directly.
 */
package com.fenrolia.iot_browser;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class TopicListActivity extends Activity {

	TextView categoryTitle;
	ListView topicList;
	
	View headerView;
	View footerView;
	
	/**
	 * Raw list of TopicData shared with topicAdapter, so changing it and notifying the adapter
	 * refreshes the rows.
	 */
	ArrayList topics;
	TopicResultAdapter topicAdapter;
	
	/**
	 * Empty until onCreate reads the categoryID extra.
	 */
	String categoryId = "";
	/**
	 * 1-based page number.
	 */
	int page = 1;
	int total = 0;
	
	// 뒤로이동
	public void onBackBtn(View view) {
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_topic_list);

		// 컴포넌트 바인딩
		categoryTitle = (TextView) findViewById(R.id.categoryTitle);
		topicList = (ListView) findViewById(R.id.topicList);

		// 리스트 뷰 바인딩 및 이벤트 리스너 설정
		headerView = getLayoutInflater().inflate(R.layout.header_layout, null, false);
		footerView = getLayoutInflater().inflate(R.layout.footer_layout, null, false);

		topicList.addHeaderView(headerView);
		topicList.addFooterView(footerView);

		headerView.findViewById(R.id.prevBtn).setOnClickListener(new TopicListPrevListener(this));
		footerView.findViewById(R.id.nextBtn).setOnClickListener(new TopicListNextListener(this));
		
		// 데이터셋 및 어댑터 연결
		topics = new ArrayList();
		topicAdapter = new TopicResultAdapter(this,topics);
	
		// 카테고리 정보 처리
		categoryId = getIntent().getStringExtra("categoryID");
		// intent로부터 썸네일 정보 처리 및 타이틀 설정
		Constant.SET_TOPIC_THUMB(categoryId, null, categoryTitle);
		
		// 초기 토픽 로딩
		onTopicBtn(null);
	}

	/**
	 * Needs a non-blank Common.serverUKey. The row tag supplies the index, and only topics whose
	 * join flag is n or N get the confirm dialog.
	 */
	public void onJoinBtn(View view){
		//회원 여부 판별
		if(Common.serverUKey.trim().length() < 1){
			Constant.ALERT_ONE(this, getString(R.string.TOPIC_JOIN), R.string.NEED_SIGN_IN);
		}else{
			int position = DataManager.getIntValue(view.getTag().toString(), -1);
			TopicData topic = (TopicData) topics.get(position);
			if(topic.getTopicJoinYN().equalsIgnoreCase("n")){
				new AlertDialog.Builder(this, android.app.AlertDialog.THEME_HOLO_LIGHT)
				.setTitle(topic.getTopicName())
				.setMessage(R.string.TOPIC_JOIN_CONFIRM)
				.setPositiveButton(R.string.JOIN, new TopicListJoinListener(this, position))
				.setNegativeButton(R.string.CANCEL, null)
				.show();
			}
		}
	}
	
	// 토픽 즐겨찾기
	// 데이터 추가를 위한 함수 선언
	public void onTopicAddBtn(View view){
		// The confirm dialog appears only for rows still in the Add state.
		int position = DataManager.getIntValue(view.getTag().toString(), -1);
		TopicData topic = (TopicData) topics.get(position);
		
		if(position > -1){
			if(topic.getBtnType() == FavoriteAction.Add){
				//추가
				new AlertDialog.Builder(this, android.app.AlertDialog.THEME_HOLO_LIGHT)
				.setTitle(R.string.FAVORITE_ADD)
				.setMessage(R.string.FAVORITE_ADD_CONFIRM)
				.setPositiveButton(R.string.ADD, new FavoriteAddListener(this, topic, position))
				.setNegativeButton(R.string.CANCEL, null)
				.show();
			}
		}
	}
	
	// 토픽 조회
	public void onTopicBtn(View view){
		new TopicListLoadTask(this).execute();
	}
	
	public void onTopicJoin(int position){
		// 현재 Activity 및 Context 설정
		Common.currActivity = this;
		Common.currContext = this;
		
		
		// Constant.ACTIVITY_TOPIC_LIST goes as the second argument, the action code, between topic
		// code and topic name.
		new SetTopicJoinTask().execute(new String[]{((TopicData) topics.get(position)).getTopicCode(), String.valueOf(Constant.ACTIVITY_TOPIC_LIST), ((TopicData) topics.get(position)).getTopicName()});
	}
	
}
