/*
 * Moves the device list forward one page and reloads it, only while a further page exists.
 */
package com.fenrolia.iot_browser;

import android.view.View;

class NextPageClickListener implements View.OnClickListener {

	NextPageClickListener(MapDeviceListActivity activity) {
		this.activity = activity;
	}

	final MapDeviceListActivity activity;

	public void onClick(View v) {
		// startIndex is 1-based. With a page size of 10 and totalCount 15, index 1 moves on
		// because 16 > 11, and index 11 stops because 16 > 21 fails.
		if (activity.totalCount + 1 > activity.startIndex + Constant.PAGE_NUM) {
			activity.startIndex += Constant.PAGE_NUM;
			activity.onDeviceBtn(null);
		}
	}
}
