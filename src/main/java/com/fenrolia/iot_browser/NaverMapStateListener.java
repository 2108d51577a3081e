/*
 * Reacts to Naver map events. On successful init it centers the map on the saved position and zoom
 * level. After each center or zoom change it reads the controller's current center and passes it
 * to moveToPosition with false. The other callbacks are empty.
 */
package com.fenrolia.iot_browser;

import android.widget.Toast;

import com.nhn.android.maps.NMapView;
import com.nhn.android.maps.maplib.NGeoPoint;
import com.nhn.android.maps.nmapmodel.NMapError;

class NaverMapStateListener implements NMapView.OnMapStateChangeListener {

	NaverMapStateListener(NaverMapActivity naverMapActivity) {
		this.activity = naverMapActivity;
	}

	final NaverMapActivity activity;

	public void onAnimationStateChange(NMapView mapView, int mapStatus, int animCode) {
	}

	public void onMapCenterChange(NMapView mapView, NGeoPoint centerGeoPoint) {
		NGeoPoint geoPoint = activity.mapController.getMapCenter();
		// The controller's center is used instead of the callback argument. E6 values are degrees
		// times a million, so 37566500 / 1E06 gives 37.5665.
		double lat = geoPoint.getLatitudeE6() / 1E06;
		double lng = geoPoint.getLongitudeE6() / 1E06;
		activity.moveToPosition(lat, lng, false);
	}

	public void onMapCenterChangeFine(NMapView mapView) {
	}

	public void onMapInitHandler(NMapView mapView, NMapError errorInfo) {
		if (errorInfo == null) {
			// Fallback zoom kept if reading the saved zoom throws.
			int i = Constant.NAVER_INIT_ZOOM;
			try {
				i = (int) DataManager.getMapZoom(activity, MapProvider.NaverMap, Constant.NAVER_INIT_ZOOM);
			} catch (Exception exception) {
				exception.printStackTrace();
			}

			// Arguments go longitude first, then latitude, then zoom level. The given constants
			// apply when no position is saved.
			activity.mapController.setMapCenter(
					DataManager.getMapLng(activity, Constant.KETI_LONG), DataManager.getMapLat(activity, Constant.KETI_LAT), i);

		} else {
			// An init error is shown as a short toast and the map is not centered.
			Toast.makeText(activity.getApplicationContext(), errorInfo.toString(), Toast.LENGTH_SHORT).show();
		}

	}


	public void onZoomLevelChange(NMapView mapView, int currZoomLevel) {
		NGeoPoint geoPoint = activity.mapController.getMapCenter();
		double lat = geoPoint.getLatitudeE6() / 1E06;
		double lng = geoPoint.getLongitudeE6() / 1E06;
		activity.moveToPosition(lat, lng, false);
	}

}
