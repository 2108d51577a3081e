/*
 * Shows twelve topic categories as image and text pairs and opens the topic list of the tapped
 * one. The three arrays are parallel: index i ties a category id to an image view id and a text
 * view id. onCreate stores the category id as the image's tag so that onCategoryBtn can read it
 * back.
 */
package com.fenrolia.iot_browser;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

// 토픽 카테고리 선택 화면: 선택한 카테고리의 토픽 목록을 연다
public class TopicCategoryActivity extends Activity {

	/**
	 * All three arrays must keep the same length and order, because the loop runs over categoryIds
	 * and uses the same index for the others.
	 */
	String[] categoryIds = { Constant.TOPIC_001, Constant.TOPIC_002, Constant.TOPIC_003, Constant.TOPIC_004, Constant.TOPIC_005, Constant.TOPIC_006, Constant.TOPIC_007, Constant.TOPIC_008, Constant.TOPIC_009, Constant.TOPIC_010, Constant.TOPIC_011, Constant.TOPIC_012 };
	int[] imageIds = { R.id.imageView_001, R.id.imageView_002, R.id.imageView_003, R.id.imageView_004, R.id.imageView_005, R.id.imageView_006, R.id.imageView_007, R.id.imageView_008, R.id.imageView_009, R.id.imageView_010, R.id.imageView_011, R.id.imageView_012 };
	int[] textIds = { R.id.textView_001, R.id.textView_002, R.id.textView_003, R.id.textView_004, R.id.textView_005, R.id.textView_006, R.id.textView_007, R.id.textView_008, R.id.textView_009, R.id.textView_010, R.id.textView_011, R.id.textView_012 };

	// 뒤로이동
	public void onBackBtn(View view) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.topic_category);

		// 카테고리별 아이콘과 이름 설정
		for (int i = 0; i < categoryIds.length; i++) {
			ImageView imageView = (ImageView) findViewById(imageIds[i]);
			imageView.setTag(categoryIds[i]);
			Constant.SET_TOPIC_THUMB(categoryIds[i], imageView, (TextView) findViewById(textIds[i]));
		}
	}

	// 카테고리 선택
	public void onCategoryBtn(View view) {
		Common.currContext = this;
		// The tag is the String set in onCreate; a view without one would pass null as the
		// category.
		new ActivityChangeTask().execute(String.valueOf(Constant.ACTIVITY_TOPIC_LIST), (String) view.getTag());
	}
}
