/*
 * Moves the device list one page back and reloads it, never going below index 1.
 */
package com.fenrolia.iot_browser;

import android.view.View;

class DeviceListPrevListener implements View.OnClickListener {
    final DeviceListActivity activity;

    DeviceListPrevListener(DeviceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.startIndex > 1) {
            activity.startIndex -= Constant.PAGE_NUM;
            // With a page size of 10, startIndex 5 becomes -5 and is reset to 1, so an uneven
            // start still lands on the first page.
            if (activity.startIndex < 1) {
                activity.startIndex = 1;
            }
            activity.onDeviceBtn(null);
        }
    }
}
