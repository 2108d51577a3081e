package com.fenrolia.iot_browser;

import android.view.View;

class DeviceListPrevListener implements View.OnClickListener {
    final DeviceListActivity activity;

    DeviceListPrevListener(DeviceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.pageNumber > 1) {
            activity.pageNumber -= Constant.PAGE_NUM;
            if (activity.pageNumber < 1) {
                activity.pageNumber = 1;
            }
            activity.onDeviceBtn(null);
        }
    }
}
