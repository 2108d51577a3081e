/*
 * Opens the info screen for the tapped device row, reaching the device list through the updater's
 * task's activity.
 */
package com.fenrolia.iot_browser;

import android.view.View;
import android.widget.AdapterView;

class MapDeviceItemClickListener implements AdapterView.OnItemClickListener {

	MapDeviceItemClickListener(SearchResultUpdater searchResultUpdater) {
		this.updater = searchResultUpdater;
	}

	final SearchResultUpdater updater;

	public void onItemClick(AdapterView adapterView, View view, int position, long id) {
		// position 0 is the list header, and the one after the last device the footer
		if (position < 1 || position > updater.task.activity.deviceList.size()) return;
		// Row 3, for example, maps to deviceList index 2.
		DeviceData deviceData = (DeviceData) updater.task.activity.deviceList.get(position - 1);
		updater.task.activity.viewDeviceInfo(deviceData.getDeviceID());
	}
}
