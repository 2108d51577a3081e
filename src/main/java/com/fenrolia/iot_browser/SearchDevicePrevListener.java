/*
 * Moves device paging back by PAGE_NUM, clamping any step below 1 to 1, and reruns the search; on
 * the first page a click does nothing.
 */
package com.fenrolia.iot_browser;

import android.view.View;

class SearchDevicePrevListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchDevicePrevListener(SearchActivity parent) {
        this.activity = parent;
    }

    @Override
    public void onClick(View v) {
        if (activity.devicePage > 1) {
            activity.devicePage -= Constant.PAGE_NUM;
            if (activity.devicePage < 1) activity.devicePage = 1;
            activity.onDeviceBtn(null);
        }
    }

}
