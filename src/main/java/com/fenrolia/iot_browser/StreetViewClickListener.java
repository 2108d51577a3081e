/*
 * Handles the callout dialog's choice. Index 0, the only item, sets Common.currContext to the map
 * activity and starts ActivityChangeTask with the street view activity code and the device's
 * latitude and longitude as strings.
 */
package com.fenrolia.iot_browser;

import android.content.DialogInterface;

class StreetViewClickListener implements DialogInterface.OnClickListener {
    final DeviceCalloutListener parent;

    StreetViewClickListener(DeviceCalloutListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) { // Street View
            Common.currContext = parent.activity;
            ActivityChangeTask task = new ActivityChangeTask();
            task.execute(String.valueOf(Constant.ACTIVITY_STREET_VIEW),
                    String.valueOf(Common.deviceData.getLat()),
                    String.valueOf(Common.deviceData.getLng()));
        }
    }

}
