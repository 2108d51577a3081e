/*
 * Handles the single-device map dialog: only item 0 does anything, opening street view at
 * Common.deviceData's position from this activity.
 */
package com.fenrolia.iot_browser;

import android.content.DialogInterface;

class DaumOneDeviceActionListener implements DialogInterface.OnClickListener {
    final DaumMapOneDeviceActivity activity;

    DaumOneDeviceActionListener(DaumMapOneDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(which == 0) {
            Common.currContext = activity;
            new ActivityChangeTask().execute(String.valueOf(Constant.ACTIVITY_STREET_VIEW), String.valueOf(Common.deviceData.getLat()), String.valueOf(Common.deviceData.getLng()));
        }
    }
}
