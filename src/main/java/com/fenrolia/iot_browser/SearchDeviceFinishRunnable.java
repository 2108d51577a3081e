/*
 * Applies a finished device search to the screen after SearchDeviceTask posts it. It reports any
 * server error for the response, replaces the activity's devices with the task's parsed list and
 * updates the count and the page header. It then installs the row click handler and dismisses the
 * spinner last, so the dialog stays up until the list is ready.
 */
package com.fenrolia.iot_browser;

import android.widget.TextView;

class SearchDeviceFinishRunnable implements Runnable {
    final SearchDeviceTask task;

    SearchDeviceFinishRunnable(SearchDeviceTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        ConnectionManager.errorView(task.activity, task.response, "/Mobius?division=searchDevice&function=searchText", false, true);
        task.activity.deviceList.setAdapter(task.activity.deviceAdapter);
        task.activity.devices.clear();
        task.activity.devices.addAll(task.devices);
        task.activity.deviceAdapter.notifyDataSetChanged();
        task.activity.resultCountText.setText(String.valueOf(task.activity.deviceTotal));
        Constant.SET_TABLE_HEADER(task.activity, (TextView) task.activity.deviceHeader.findViewById(R.id.text1),
                (TextView) task.activity.deviceFooter.findViewById(R.id.footer_text), task.activity.devicePage,
                task.activity.deviceTotal);
        task.activity.deviceList.setOnItemClickListener(new SearchDeviceItemClickListener(this));
        task.progressDialog.dismiss();
    }

}
