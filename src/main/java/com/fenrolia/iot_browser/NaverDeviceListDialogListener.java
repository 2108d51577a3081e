/*
 * Carries out the item chosen in the device callout dialog, using ActivityChangeTask to open
 * either street view at the device's coordinates or the device info screen for its id.
 */
package com.fenrolia.iot_browser;

import android.content.DialogInterface;

class NaverDeviceListDialogListener implements DialogInterface.OnClickListener {

	NaverDeviceListDialogListener(NaverDeviceListCalloutListener naverDeviceListCalloutListener, DeviceData deviceData) {
		this.listener = naverDeviceListCalloutListener;
		this.data = deviceData;
	}

	final NaverDeviceListCalloutListener listener;

	private final DeviceData data;

	public void onClick(DialogInterface dialogInterface, int which) {
		// which follows the item order set in the callout; the cancel button has no listener, so
		// only 0 and 1 reach here.
		if (which == 0) {
			// Street View
			Common.currContext = listener.activity;
			ActivityChangeTask streetViewTask = new ActivityChangeTask();
			// Each branch first points Common.currContext at the list activity. The task gets only
			// strings: the target activity constant, then latitude and longitude here, or the
			// device id below.
			streetViewTask.execute(new String[] { String.valueOf(Constant.ACTIVITY_STREET_VIEW), String.valueOf(data.getLat()),
					String.valueOf(data.getLng()) });
		}

		else if (which == 1) {
			Common.currContext = listener.activity;
			ActivityChangeTask deviceInfoTask = new ActivityChangeTask();
			deviceInfoTask.execute(new String[] { String.valueOf(Constant.ACTIVITY_DEVICE_INFO), data.getDeviceID() });
		}
	}
}
