/*
 * On a tap in the topic search results, shows the topic name as a toast. It then shows a dialog
 * titled with that name, offering the device list or the topic info. The choice is handled by
 * TopicMenuClickListener, which receives the raw row position.
 */
package com.fenrolia.iot_browser;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class SearchTopicItemClickListener implements AdapterView.OnItemClickListener {
    final SearchTopicFinishRunnable runnable;

    SearchTopicItemClickListener(SearchTopicFinishRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows are offset by one for the header, so row 1 is topics index 0. The header and any
        // row past the last topic are ignored.
        if (position < 1 || position > runnable.task.activity.topics.size()) return;
        Toast.makeText(runnable.task.activity, runnable.task.activity.topics.get(position - 1).getTopicName(), Toast.LENGTH_SHORT).show();
        String[] items = {
                runnable.task.activity.getString(R.string.device_list),
                runnable.task.activity.getString(R.string.topic_info)};
        new AlertDialog.Builder(runnable.task.activity, AlertDialog.THEME_HOLO_LIGHT)
                .setTitle(runnable.task.activity.topics.get(position - 1).getTopicName())
                .setItems(items, new TopicMenuClickListener(this, position))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

}
