/*
 * Moves the app list back one page, never before start index 1, and reloads it.
 */
package com.fenrolia.iot_browser;

import android.view.View;

class AppListPrevListener implements View.OnClickListener {
    final AppListActivity activity;

    AppListPrevListener(AppListActivity appListActivity) {
        this.activity = appListActivity;
    }

    public void onClick(View v) {
        // On page 1 nothing happens. Otherwise page drops by PAGE_NUM and is clamped to 1 if it
        // falls below.
        if (this.activity.page > 1) {
            this.activity.page -= Constant.PAGE_NUM;
            if (this.activity.page < 1) {
                this.activity.page = 1;
            }
            this.activity.getAppList();
        }
    }
}
