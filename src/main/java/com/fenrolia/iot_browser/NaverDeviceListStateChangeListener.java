/*
 * Reacts to map events on the device list map screen. When the map initialises without error, it
 * applies the saved zoom, centres on the first device and places the markers. If there are no
 * devices, it moves to the saved map position instead; an init error is shown as a toast. Zoom and
 * centre changes both re-read the current centre and call moveToPosition with false, unlike the
 * true used on init.
 */
package com.fenrolia.iot_browser;

import android.widget.Toast;

import com.nhn.android.maps.NMapView;
import com.nhn.android.maps.maplib.NGeoPoint;
import com.nhn.android.maps.nmapmodel.NMapError;

class NaverDeviceListStateChangeListener implements NMapView.OnMapStateChangeListener {
    final NaverMapDeviceListActivity activity;

    NaverDeviceListStateChangeListener(NaverMapDeviceListActivity parent) {
        this.activity = parent;
    }

    @Override
    public void onMapInitHandler(NMapView mapView, NMapError errorInfo) {
        if (errorInfo == null) {
            int zoomLevel = Constant.NAVER_INIT_ZOOM;
            try {
                // Starts from Constant.NAVER_INIT_ZOOM, so a failing read still leaves a usable
                // level; the stored value is cast down to int.
                zoomLevel = (int) DataManager.getMapZoom(activity, MapProvider.NaverMap, Constant.NAVER_INIT_ZOOM);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            activity.mapController.setZoomLevel(zoomLevel);
            if (activity.deviceList != null && activity.deviceList.size() > 0) {
                DeviceData first = (DeviceData) activity.deviceList.get(0);
                activity.moveToPosition(first.getLat(), first.getLng(), true);
                activity.setMarker();
            } else {
                activity.moveToPosition(DataManager.getMapLat(activity, Constant.KETI_LAT), DataManager.getMapLng(activity, Constant.KETI_LONG), true);
            }
        } else {
            Toast.makeText(activity.getApplicationContext(), errorInfo.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onMapCenterChangeFine(NMapView mapView) {
    }

    @Override
    public void onZoomLevelChange(NMapView mapView, int level) {
        NGeoPoint center = activity.mapController.getMapCenter();
        // The centre is given in millionths of a degree, so 37500000 becomes 37.5.
        activity.moveToPosition(center.getLatitudeE6() / 1E6, center.getLongitudeE6() / 1E6, false);
    }

    @Override
    public void onMapCenterChange(NMapView mapView, NGeoPoint center) {
        NGeoPoint mapCenter = activity.mapController.getMapCenter();
        activity.moveToPosition(mapCenter.getLatitudeE6() / 1E6, mapCenter.getLongitudeE6() / 1E6, false);
    }

    @Override
    public void onAnimationStateChange(NMapView mapView, int animType, int animState) {
    }

}
