package com.fenrolia.iot_browser;

import android.view.View;

class NextPageClickListener2 implements View.OnClickListener {
    final DeviceListActivity activity;

    NextPageClickListener2(DeviceListActivity activity) {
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
