/*
 * Handles the choice made in a map marker's dialog for one MapDeviceData. Item 0 opens street view
 * at the marker's position, and item 1 opens the device's details. Every screen change sets
 * Common.currContext first because ActivityChangeTask starts the new screen from it.
 */
package com.fenrolia.iot_browser;

import android.content.DialogInterface;

class DaumMapDeviceActionListener implements DialogInterface.OnClickListener {
    final DaumMapActivity activity;
    private final MapDeviceData mapDeviceData;

    DaumMapDeviceActionListener(DaumMapActivity activity, MapDeviceData mapDeviceData) {
        this.activity = activity;
        this.mapDeviceData = mapDeviceData;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the index of the chosen list item
        if (which == 0) {
            Common.currContext = activity;
            new ActivityChangeTask().execute(String.valueOf(Constant.ACTIVITY_STREET_VIEW), String.valueOf(mapDeviceData.getLat()), String.valueOf(mapDeviceData.getLng()));
        } else if (which == 1) {
            // A marker holding exactly one device opens that device's info. A marker grouping
            // several devices opens the list of devices in its bounding box when getZoomLevel() is
            // at most Constant.DAUM_MAX_ZOOM. Otherwise the map zooms in one step and recentres on
            // the marker.
            if (mapDeviceData.getDeviceCount() == 1) {
                Common.currContext = activity;
                new ActivityChangeTask().execute(String.valueOf(Constant.ACTIVITY_DEVICE_INFO), mapDeviceData.getDeviceID());
            } else {
                if (activity.mapView.getZoomLevel() <= Constant.DAUM_MAX_ZOOM) {
                    Common.currContext = activity;
                    new ActivityChangeTask().execute(String.valueOf(Constant.ACTIVITY_MAP_DEVICE_LIST), String.valueOf(mapDeviceData.getBaseLT_lat()), String.valueOf(mapDeviceData.getBaseLT_lng()), String.valueOf(mapDeviceData.getBaseRB_lat()), String.valueOf(mapDeviceData.getBaseRB_lng()));
                } else {
                    activity.mapView.zoomIn(false);
                    activity.setCurrentPosition(mapDeviceData.getLat(), mapDeviceData.getLng(), true);
                }
            }
        }
    }
}
