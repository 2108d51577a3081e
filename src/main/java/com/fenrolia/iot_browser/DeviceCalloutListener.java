/*
 * Handles taps on the map callout of the single shown device by naming Common.deviceData in a
 * toast and in a dialog with one Street View item, which StreetViewClickListener handles; focus
 * changes are ignored.
 */
package com.fenrolia.iot_browser;

import android.app.AlertDialog;
import android.widget.Toast;

import com.nhn.android.maps.overlay.NMapPOIitem;
import com.nhn.android.mapviewer.overlay.NMapPOIdataOverlay;

class DeviceCalloutListener implements NMapPOIdataOverlay.OnStateChangeListener {
    final NaverMapOneDeviceActivity activity;

    DeviceCalloutListener(NaverMapOneDeviceActivity parent) {
        this.activity = parent;
    }

    @Override
    public void onFocusChanged(NMapPOIdataOverlay arg0, NMapPOIitem arg1) {
    }

    @Override
    public void onCalloutClick(NMapPOIdataOverlay arg0, NMapPOIitem arg1) {
        // Any exception, such as one from a missing Common.deviceData, is printed, and the dialog
        // is then not shown.
        try {
            String sDeviceID = Common.deviceData.getDeviceName();
            Toast.makeText(activity, sDeviceID, Toast.LENGTH_SHORT).show();
            String[] items = {"Street View"};
            new AlertDialog.Builder(activity, AlertDialog.THEME_HOLO_LIGHT).setTitle(sDeviceID).setItems(items, new StreetViewClickListener(this)).setNegativeButton(R.string.cancel, null).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
