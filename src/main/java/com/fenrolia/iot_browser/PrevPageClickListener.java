/*
 * Moves the device list back one page and reloads it, never going below the first item.
 */
package com.fenrolia.iot_browser;

import android.view.View;

class PrevPageClickListener implements View.OnClickListener {

	PrevPageClickListener(MapDeviceListActivity activity) {
		this.activity = activity;
	}

	final MapDeviceListActivity activity;

	public void onClick(View v) {
		if (activity.startIndex > 1) {
			activity.startIndex -= Constant.PAGE_NUM;
			// startIndex is 1-based. With a page size of 10, stepping back from 5 gives -5, which
			// is clamped to 1.
			if (activity.startIndex < 1)
				activity.startIndex = 1;
			activity.onDeviceBtn(null);
		}
	}
}
