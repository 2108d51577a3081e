/*
 * Applies a finished AppListLoadTask on the UI thread: reports any server error, swaps in the new
 * apps, refreshes the header and footer counts, rebinds item clicks and closes the loading
 * spinner.
 */
package com.fenrolia.iot_browser;

import android.widget.TextView;

class AppListUpdateRunnable implements Runnable {
    final AppListLoadTask task;

    AppListUpdateRunnable(AppListLoadTask appListLoadTask) {
        this.task = appListLoadTask;
    }

    public void run() {
        ConnectionManager.errorView(this.task.activity, this.task.responseXml, "/Mobius/<DEVICE-ID>", false, true);
        // The activity's list is emptied and refilled in place, then the adapter is notified, so
        // the visible rows match the new page.
        this.task.activity.apps.clear();
        this.task.activity.apps.addAll(this.task.apps);
        this.task.activity.adapter.notifyDataSetChanged();
        Constant.SET_TABLE_HEADER(this.task.activity, (TextView) this.task.activity.headerView.findViewById(R.id.listview_header_title), (TextView) this.task.activity.footerView.findViewById(R.id.listview_footer_title), this.task.activity.page, this.task.activity.total);
        this.task.activity.listView.setOnItemClickListener(new AppItemClickListener(this));
        // Closes the dialog opened in the task's onPreExecute; it runs even when the load failed.
        this.task.progressDialog.dismiss();
    }
}
