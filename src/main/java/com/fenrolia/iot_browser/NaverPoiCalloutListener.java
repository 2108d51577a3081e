/*
 * Handles taps on a marker callout in the main Naver map. A marker stands for either one device or
 * a collection of them. The dialog's title and second action depend on which it is, and
 * NaverPoiDialogListener acts on the choice.
 */
package com.fenrolia.iot_browser;

import android.app.AlertDialog;
import android.widget.Toast;

import com.nhn.android.maps.overlay.NMapPOIitem;
import com.nhn.android.mapviewer.overlay.NMapPOIdataOverlay;

class NaverPoiCalloutListener implements NMapPOIdataOverlay.OnStateChangeListener {
	
	NaverPoiCalloutListener(NaverMapActivity naverMapActivity) {
		this.activity = naverMapActivity;
	}

	final NaverMapActivity activity;

	public void onCalloutClick(NMapPOIdataOverlay poiDataOverlay, NMapPOIitem poiItem) {
		try {
			// The marker id serves as an index into Common.mapDeviceList; a mismatched id throws
			// and is logged by the catch below.
			MapDeviceData mapDeviceData = (MapDeviceData) Common.mapDeviceList.get(poiItem.getId());
			String title;
			String actionLabel;
			if (mapDeviceData.getDeviceCount() == 1) {
				title = mapDeviceData.getDeviceName();
				actionLabel = activity.getString(R.string.status);
			} else {
				// A marker holding 5 devices is titled "Collection (5)".
				title = String.format("Collection (%d)", mapDeviceData.getDeviceCount());
				// When the map can zoom in no further, a collection cannot be split by zooming, so
				// blind_spot replaces zoom_in. The dialog listener repeats this check when an item
				// is clicked.
				if (!activity.mapController.canZoomIn()) {
					actionLabel = activity.getString(R.string.blind_spot);
				} else {
					actionLabel = activity.getString(R.string.zoom_in);
				}

			}

			Toast.makeText(activity, title, Toast.LENGTH_SHORT).show();
			// Index 0 is Street View and index 1 the action chosen above; NaverPoiDialogListener
			// relies on this order.
			String[] items = new String[] { "Street View", actionLabel };
			(new android.app.AlertDialog.Builder(activity, AlertDialog.THEME_HOLO_LIGHT)).setTitle(title).setItems(items,
					new NaverPoiDialogListener(this, mapDeviceData))
					.setNegativeButton(R.string.cancel, null).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onFocusChanged(NMapPOIdataOverlay poiDataOverlay, NMapPOIitem poiItem) {
	}
}
