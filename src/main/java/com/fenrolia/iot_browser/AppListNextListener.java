/*
 * Advances the app list to the next page and reloads it, but only while items remain beyond the
 * current page.
 */
package com.fenrolia.iot_browser;

import android.view.View;

class AppListNextListener implements View.OnClickListener {
    final AppListActivity activity;

    AppListNextListener(AppListActivity appListActivity) {
        this.activity = appListActivity;
    }

    public void onClick(View v) {
        // With page as the start index, this holds only when page + PAGE_NUM <= total, so the next
        // start index still points at an existing item.
        if (this.activity.total + 1 > this.activity.page + Constant.PAGE_NUM) {
            this.activity.page += Constant.PAGE_NUM;
            this.activity.getAppList();
        }
    }
}
