/*
 * Opens the device detail screen for a tapped row of the device list, mapping ListView positions
 * past the header view onto deviceList indices.
 */
package com.fenrolia.iot_browser;

import android.view.View;
import android.widget.AdapterView;

class DeviceItemClickListener implements AdapterView.OnItemClickListener {
	final DeviceListRefresher refresher;
	
	DeviceItemClickListener(DeviceListRefresher refresher) {
		this.refresher = refresher;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 is the header and anything past deviceList.size() is the footer, so only
		// 1..size map to data; for example, position 3 opens deviceList[2].
		if (position < 1 || position > refresher.task.activity.deviceList.size()) return;
		// listView 1: header view, Position starts from 0, so minus '1'
		refresher.task.activity.viewDeviceInfo(((DeviceData) refresher.task.activity.deviceList.get(position - 1)).getDeviceID());
	}
}
