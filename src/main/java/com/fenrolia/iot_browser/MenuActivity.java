/*
 * Main menu screen. onCreate sets up shared state, reloads bookmarks and then handles a VIEW
 * intent. Each button stores this screen in Common.currContext and then hands a target code to
 * ActivityChangeTask.
 */
package com.fenrolia.iot_browser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class MenuActivity extends Activity {
	EditText searchField;

	/**
	 * Acts only on a VIEW intent whose data carries a non-empty id query parameter: the id is put
	 * in the search field and the search runs as if the button were pressed.
	 */
	public void checkIntentData() {

		Intent intent = getIntent();
		String action = intent == null ? null : intent.getAction();
		if (action == null)
			return;

		if (Intent.ACTION_VIEW.equals(action)) {
			Uri uri = intent.getData();
			if (uri != null) {
				Log.d("Browser", uri.toString());
				String deviceUri = uri.getQueryParameter("id");
				if (deviceUri != null && deviceUri.length() > 0) {
					Log.d("Browser", deviceUri);

					searchField.setText(deviceUri);
					onSearchBtn(null);
				}
			}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menu);

		// Permitting everything lets the calls below, such as the database reads, run on the UI
		// thread without StrictMode penalties.
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		Common.mainActivity = this;
		// Must come before any MapWrapper.getCurrentPos call, which returns null until an activity
		// is stored.
		MapWrapper.initMapFunc(this);

		searchField = (EditText) findViewById(R.id.searchField);
		searchField.setOnEditorActionListener(new SearchEditorActionListener(this));

		ConnectionManager.onLogin(this);

		BrowserDBHelper db = new BrowserDBHelper(this);
		// Clearing before each addAll keeps a recreated screen from duplicating the bookmark
		// lists.
		Common.favoriteDeviceArray.clear();
		Common.favoriteDeviceArray.addAll(db.getAllBookmarkDeviceData());

		Common.favoriteTopicArray.clear();
		Common.favoriteTopicArray.addAll(db.getAllBookmarkTopicData());
		db.dbClose();

		// Runs last because it uses searchField, which must already be assigned.
		checkIntentData();
	}

	public void onFavoriteBtn(View view) {
		Common.currContext = this;
		new ActivityChangeTask().execute(new String[] { String.valueOf(Constant.ACTIVITY_FAVORITE) });
	}
	public void onMapBtn(View view) {
		Common.currContext = this;
		new ActivityChangeTask().execute(new String[] { String.valueOf(Constant.ACTIVITY_MAP) });
	}

	public void onSearchBtn(View view) {
		// Whitespace-only input shows an alert; otherwise the untrimmed text is sent. The phrases
		// show real and hide real toggle Common.isRealView and still go on to search with that
		// text.
		if (searchField.getText().toString().trim().length() < 1) {
			Constant.ALERT_ONE(this, "Search", R.string.input_domain);
		} else {
			String domain = searchField.getText().toString();
			if (domain.equals("show real")) {
				Common.isRealView = true;
			}
			else if (domain.equals("hide real")) {
				Common.isRealView = false;
			}

			InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(this.searchField.getWindowToken(), 0);

			Common.currContext = this;
			new ActivityChangeTask().execute(new String[] { String.valueOf(Constant.ACTIVITY_SEARCH), domain });
		}
	}

	public void onSettingBtn(View view) {
		Common.currContext = this;
		new ActivityChangeTask().execute(new String[] { String.valueOf(Constant.ACTIVITY_SETTING) });
	}


	public void onTopicBtn(View view) {
		Common.currContext = this;
		new ActivityChangeTask().execute(new String[] { String.valueOf(Constant.ACTIVITY_CATEGORY) });
	}


}
