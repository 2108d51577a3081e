/*
 * Handles a choice from a device list dialog. Item 0 opens street view at the device's latitude
 * and longitude, and item 1 opens the device info screen for its ID. Both set Common.currContext
 * to this activity and then launch through ActivityChangeTask; other indexes do nothing.
 */
package com.fenrolia.iot_browser;

import android.content.DialogInterface;

class DeviceListClickListener implements DialogInterface.OnClickListener {
    final DaumMapDeviceListActivity activity;
    private final DeviceData deviceData;

    DeviceListClickListener(DaumMapDeviceListActivity activity, DeviceData deviceData) {
        this.activity = activity;
        this.deviceData = deviceData;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(which == 0) {
            Common.currContext = activity;
            new ActivityChangeTask().execute(String.valueOf(Constant.ACTIVITY_STREET_VIEW), String.valueOf(deviceData.getLat()), String.valueOf(deviceData.getLng()));
        } else if(which == 1) {
            Common.currContext = activity;
            new ActivityChangeTask().execute(String.valueOf(Constant.ACTIVITY_DEVICE_INFO), deviceData.getDeviceID());
        }
    }
}
