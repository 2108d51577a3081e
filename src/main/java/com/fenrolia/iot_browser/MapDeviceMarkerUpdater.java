/*
 * Asks the current map activity to redraw its markers. Common.currActivity is cast to
 * NaverMapActivity or DaumMapActivity when the task's mapid matches, and to GoogleMapActivity in
 * every other case.
 */
package com.fenrolia.iot_browser;

class MapDeviceMarkerUpdater implements Runnable {

	MapDeviceMarkerUpdater(MapDeviceListTask mapDeviceListTask) {
		this.task = mapDeviceListTask;
	}

	final MapDeviceListTask task;

	public void run() {
		// Does nothing if the shared task has since been cleared or cancelled; this checks
		// Common.mapDeviceListTask, not the task field.
		if (Common.mapDeviceListTask == null || Common.mapDeviceListTask.isCancelled())
			return;
		if (task.mapid == MapProvider.NaverMap.getValue()) {
			((NaverMapActivity) Common.currActivity).setMarker();
			return;
		}

		if (task.mapid == MapProvider.DaumMap.getValue()) {
			((DaumMapActivity) Common.currActivity).setMarker();
			return;
		}

		((GoogleMapActivity) Common.currActivity).setMarker();
	}
}
