/*
 * Applies a finished TopicListLoadTask on the UI thread: reports server errors, rebinds the
 * adapter, swaps in the new topics, updates header and footer counts, sets item clicks and closes
 * the spinner.
 */
package com.fenrolia.iot_browser;

import android.widget.TextView;

class TopicListUpdateRunnable implements Runnable {
    final TopicListLoadTask task;

    TopicListUpdateRunnable(TopicListLoadTask topicListLoadTask) {
        this.task = topicListLoadTask;
    }

    public void run() {
        ConnectionManager.errorView(this.task.activity, this.task.responseXml, "/Mobius/<CATEGORY-ID>", false, true);
        // The adapter is set again before the data changes, on every load.
        this.task.activity.topicList.setAdapter(this.task.activity.topicAdapter);
        // The activity's topics list is refilled in place from the task's list before the adapter
        // is notified.
        this.task.activity.topics.clear();
        this.task.activity.topics.addAll(this.task.topics);
        this.task.activity.topicAdapter.notifyDataSetChanged();
        Constant.SET_TABLE_HEADER(this.task.activity, (TextView) this.task.activity.headerView.findViewById(R.id.listview_header_title), (TextView) this.task.activity.footerView.findViewById(R.id.listview_footer_title), this.task.activity.page, this.task.activity.total);
        this.task.activity.topicList.setOnItemClickListener(new TopicListItemClickListener(this));
        // Dismisses the dialog from onPreExecute even if the load produced no topics.
        this.task.progressDialog.dismiss();
    }
}
