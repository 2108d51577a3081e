/*
 * Handles taps on a marker callout in the Naver device-list map. It looks up the tapped device,
 * flashes its name in a toast and offers a dialog with Street View and a status action.
 * NaverDeviceListDialogListener carries out the chosen item.
 */
package com.fenrolia.iot_browser;

import android.app.AlertDialog;
import android.widget.Toast;

import com.nhn.android.maps.overlay.NMapPOIitem;
import com.nhn.android.mapviewer.overlay.NMapPOIdataOverlay;

class NaverDeviceListCalloutListener implements NMapPOIdataOverlay.OnStateChangeListener {

	NaverDeviceListCalloutListener(NaverMapDeviceListActivity naverMapActivity) {
		this.activity = naverMapActivity;
	}

	final NaverMapDeviceListActivity activity;

	public void onCalloutClick(NMapPOIdataOverlay poiDataOverlay, NMapPOIitem poiItem)  {
		try {
			// The POI item id serves as an index into activity.deviceList, so marker ids must
			// match list positions. A wrong id throws and is logged by the catch below.
			DeviceData deviceData = (DeviceData) activity.deviceList.get(poiItem.getId());
			String title = deviceData.getDeviceName();
			String actionLabel = activity.getString(R.string.status);
			Toast.makeText(activity, title, Toast.LENGTH_SHORT).show();
			// Item order is part of the contract: the dialog listener treats index 0 as Street
			// View and index 1 as the status action.
			String[] items = new String[] { "Street View", actionLabel };
			(new android.app.AlertDialog.Builder(activity, AlertDialog.THEME_HOLO_LIGHT)).setTitle(title).setItems(items, new NaverDeviceListDialogListener(this, deviceData)).
					setNegativeButton(R.string.cancel, null).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onFocusChanged(NMapPOIdataOverlay poiDataOverlay, NMapPOIitem poiItem) {
	}
}
