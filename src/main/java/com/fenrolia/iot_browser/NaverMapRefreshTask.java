/*
 * Timer job that reloads the device list when the map is idle and the shared list task is absent
 * or finished, so a new refresh does not start while one is still pending or running.
 */
package com.fenrolia.iot_browser;

import android.os.AsyncTask;

import java.util.TimerTask;

class NaverMapRefreshTask extends TimerTask {

	NaverMapRefreshTask(NaverMapActivity naverMapActivity) {
		this.activity = naverMapActivity;
	}

	final NaverMapActivity activity;

	public void run() {
		if (activity.isIdle && (Common.mapDeviceListTask == null || Common.mapDeviceListTask.getStatus() == AsyncTask.Status.FINISHED))
			activity.refreshDeviceList();
	}
}
