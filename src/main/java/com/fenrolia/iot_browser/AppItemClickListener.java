/*
 * Turns a tap on the app list into a call to the activity's selectApp, shifting the list position
 * down by one so it indexes the activity's apps list.
 */
package com.fenrolia.iot_browser;

import android.view.View;
import android.widget.AdapterView;

class AppItemClickListener implements AdapterView.OnItemClickListener {
    final AppListUpdateRunnable owner;

    AppItemClickListener(AppListUpdateRunnable appListUpdateRunnable) {
        this.owner = appListUpdateRunnable;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Position 0 and positions past apps.size() are ignored; for example, position 3 selects
        // apps index 2.
        if (position < 1 || position > this.owner.task.activity.apps.size()) return;
        this.owner.task.activity.selectApp(position - 1);
    }
}
