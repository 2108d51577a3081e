package com.fenrolia.iot_browser;

import android.view.View;

class DeviceListNextListener implements View.OnClickListener {
    final DeviceListActivity activity;

    DeviceListNextListener(DeviceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if ((activity.pageOffset + 1) > (activity.pageNumber + Constant.PAGE_NUM)) {
            activity.pageNumber += Constant.PAGE_NUM;
            activity.onDeviceBtn(null);
        }
    }
}
