/*
 * Opens the device info for a tapped result row. List position 1 maps to devices index 0, and
 * position 0 or any position past the last device is ignored, so get is never called out of range.
 */
package com.fenrolia.iot_browser;

import android.view.View;
import android.widget.AdapterView;

class SearchDeviceItemClickListener implements AdapterView.OnItemClickListener {
    final SearchDeviceFinishRunnable runnable;

    SearchDeviceItemClickListener(SearchDeviceFinishRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position < 1 || position > runnable.task.activity.devices.size()) return;
        runnable.task.activity.viewDeviceInfo(runnable.task.activity.devices.get(position - 1).getDeviceID());
    }

}
