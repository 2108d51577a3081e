package com.fenrolia.iot_browser;

import android.view.View;
import android.widget.AdapterView;

class DeviceItemClickListener2 implements AdapterView.OnItemClickListener {

	DeviceItemClickListener2(SearchResultUpdater searchResultUpdater) {
		this.updater = searchResultUpdater;
	}

	final SearchResultUpdater updater;

	public void onItemClick(AdapterView adapterView, View view, int position, long id) {
		// position 0 is the list header
		DeviceData deviceData = (DeviceData) updater.task.activity.deviceList.get(position - 1);
		updater.task.activity.viewDeviceInfo(deviceData.getDeviceID());
	}
}
