/*
 * Advances device paging by PAGE_NUM and reruns the search only while total + 1 > start +
 * PAGE_NUM, that is, while a result lies past the current page.
 */
package com.fenrolia.iot_browser;

import android.view.View;

class SearchDeviceNextListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchDeviceNextListener(SearchActivity parent) {
        this.activity = parent;
    }

    @Override
    public void onClick(View arg0) {
        if (activity.deviceTotal + 1 > activity.devicePage + Constant.PAGE_NUM) {
            activity.devicePage += Constant.PAGE_NUM;
            activity.onDeviceBtn(null);
        }
    }

}
