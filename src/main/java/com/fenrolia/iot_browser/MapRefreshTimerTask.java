/*
 * Refreshes the map's device list on each timer tick, but only while the DaumMapActivity is idle.
 */
package com.fenrolia.iot_browser;

import android.os.AsyncTask;

import java.util.TimerTask;

class MapRefreshTimerTask extends TimerTask {
    final DaumMapActivity activity;

    MapRefreshTimerTask(DaumMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.idle) {
            // Null means no load has started yet. Any unfinished task blocks a new refresh, so
            // device list loads never overlap.
            if (Common.mapDeviceListTask == null || Common.mapDeviceListTask.getStatus() == AsyncTask.Status.FINISHED) {
                activity.refreshDeviceList();
            }
        }
    }
}
