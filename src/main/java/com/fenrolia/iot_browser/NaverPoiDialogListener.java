/*
 * Performs the action chosen in a marker dialog. For any marker it can open street view at the
 * marker's coordinates. A single device opens device info. A collection is zoomed in on, or, when
 * zoom is at its limit, its bounding box opens in the device list.
 */
package com.fenrolia.iot_browser;

import android.content.DialogInterface;

class NaverPoiDialogListener implements DialogInterface.OnClickListener {

	NaverPoiDialogListener(NaverPoiCalloutListener naverPoiCalloutListener, MapDeviceData mapDeviceData) {
		this.listener = naverPoiCalloutListener;
		this.data = mapDeviceData;
	}
	
	final NaverPoiCalloutListener listener;
	
	private final MapDeviceData data;
	
	public void onClick(DialogInterface dialogInterface, int which) {
		if (which == 0) {
			// Street View
			Common.currContext = listener.activity;
			ActivityChangeTask streetViewTask = new ActivityChangeTask();
			streetViewTask.execute(new String[] { String.valueOf(Constant.ACTIVITY_STREET_VIEW), String.valueOf(data.getLat()),
					String.valueOf(data.getLng()) });
		}

		else if (which == 1) {
			// Repeats the branches in NaverPoiCalloutListener, so the action matches the label
			// that was shown.
			if (data.getDeviceCount() == 1) {
				Common.currContext = listener.activity;
				ActivityChangeTask deviceInfoTask = new ActivityChangeTask();
				deviceInfoTask.execute(new String[] { String.valueOf(Constant.ACTIVITY_DEVICE_INFO), data.getDeviceID() });
			} else {
				// canZoomIn is checked again at click time. At the limit the list screen gets the
				// corners in order: left-top lat and lng, then right-bottom lat and lng.
				if (!listener.activity.mapController.canZoomIn()) {
					Common.currContext = listener.activity;
					ActivityChangeTask deviceListTask = new ActivityChangeTask();
					deviceListTask.execute(new String[] { String.valueOf(Constant.ACTIVITY_MAP_DEVICE_LIST), String.valueOf(data.getBaseLT_lat()),
							String.valueOf(data.getBaseLT_lng()), String.valueOf(data.getBaseRB_lat()),
							String.valueOf(data.getBaseRB_lng()) });
				} else {
					// Zooms in first, then recenters on the collection, passing true where the map
					// state listener passes false.
					listener.activity.mapController.zoomIn();
					listener.activity.moveToPosition(data.getLat(), data.getLng(), true);
				}
			}
		}
	}
}
