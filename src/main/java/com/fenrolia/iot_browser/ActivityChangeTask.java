/*
 * doInBackground only passes the argument array through, so the switch in onPostExecute picks the
 * screen on the UI thread and reads Common.currContext at that moment, not when execute was
 * called. Each code expects its own count and order of extras after params[0], which are put under
 * fixed extra names. The map code starts no activity here and hands off to
 * MapWrapper.getMyLocSearchMap instead.
 */
package com.fenrolia.iot_browser;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

// 화면 전환 Task: execute(코드, 인자...) 로 Common.currContext 에서 해당 화면을 시작한다.
public class ActivityChangeTask extends AsyncTask<String, Void, String[]> {

	@Override
	protected String[] doInBackground(String... params) {
		return params;
	}

	// 화면 전환은 UI 스레드에서 처리
	@Override
	protected void onPostExecute(String[] params) {
		Context ctx = Common.currContext;
		Intent intent = null;
		// params[0] must be the decimal form of a Constant.ACTIVITY_ code, or parseInt throws; a
		// code that no case matches leaves intent null, and nothing starts.
		switch (Integer.parseInt(params[0])) {
		case Constant.ACTIVITY_SEARCH:
			intent = new Intent(ctx, SearchActivity.class);
			intent.putExtra("searchText", params[1]);
			break;
		case Constant.ACTIVITY_MAP:
			MapWrapper.getMyLocSearchMap(ctx);
			break;
		case Constant.ACTIVITY_FAVORITE:
			intent = new Intent(ctx, FavoriteActivity.class);
			break;
		case Constant.ACTIVITY_CATEGORY:
			intent = new Intent(ctx, TopicCategoryActivity.class);
			break;
		case Constant.ACTIVITY_SETTING:
			intent = new Intent(ctx, SettingActivity.class);
			break;
		case Constant.ACTIVITY_DEVICE_LIST:
			intent = new Intent(ctx, DeviceListActivity.class);
			intent.putExtra("topicCode", params[1]);
			break;
		case Constant.ACTIVITY_DEVICE_INFO:
			intent = new Intent(ctx, DeviceInfoActivity.class);
			intent.putExtra("deviceID", params[1]);
			break;
		case Constant.ACTIVITY_TOPIC_LIST:
			intent = new Intent(ctx, TopicListActivity.class);
			intent.putExtra("categoryID", params[1]);
			break;
		case Constant.ACTIVITY_APP_LIST:
			intent = new Intent(ctx, AppListActivity.class);
			intent.putExtra("deviceID", params[1]);
			intent.putExtra("deviceName", params[2]);
			break;
		case Constant.ACTIVITY_APP_INFO:
			intent = new Intent(ctx, AppInfoActivity.class);
			intent.putExtra("appCode", params[1]);
			intent.putExtra("deviceID", params[2]);
			break;
		case Constant.ACTIVITY_STREET_VIEW:
			intent = new Intent(ctx, StreetViewActivity.class);
			intent.putExtra("lat", params[1]);
			intent.putExtra("lng", params[2]);
			break;
		// Expects five strings: the code, then left-top lat and lng, then right-bottom lat and
		// lng, e.g. execute(code, "37.6", "126.9", "37.5", "127.0"); fewer makes the array index
		// throw.
		case Constant.ACTIVITY_MAP_DEVICE_LIST:
			intent = new Intent(ctx, MapDeviceListActivity.class);
			intent.putExtra("str_base_lt_lat", params[1]);
			intent.putExtra("str_base_lt_lng", params[2]);
			intent.putExtra("str_base_rb_lat", params[3]);
			intent.putExtra("str_base_rb_lng", params[4]);
			break;
		}
		if (intent != null)
			ctx.startActivity(intent);
	}
}
