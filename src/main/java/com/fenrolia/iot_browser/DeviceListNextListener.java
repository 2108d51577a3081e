/*
 * Moves the device list one page forward and reloads it.
 */
package com.fenrolia.iot_browser;

import android.view.View;

class DeviceListNextListener implements View.OnClickListener {
    final DeviceListActivity activity;

    DeviceListNextListener(DeviceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With a page size of 10, startIndex 1 and totalCount 10 give 11 > 11, which is false, so
        // no empty page is requested. With totalCount 11, startIndex moves to 11.
        if ((activity.totalCount + 1) > (activity.startIndex + Constant.PAGE_NUM)) {
            activity.startIndex += Constant.PAGE_NUM;
            activity.onDeviceBtn(null);
        }
    }
}
