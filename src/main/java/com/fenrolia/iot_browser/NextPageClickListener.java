package com.fenrolia.iot_browser;

import android.view.View;

class NextPageClickListener implements View.OnClickListener {

	NextPageClickListener(MapDeviceListActivity activity) {
		this.activity = activity;
	}

	final MapDeviceListActivity activity;

	public void onClick(View v) {
		if (activity.totalCount + 1 > activity.startIndex + 24) {
			MapDeviceListActivity listActivity = activity;
			listActivity.startIndex = listActivity.startIndex + 24;
			activity.onDeviceBtn(null);
		}
	}
}
