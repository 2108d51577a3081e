/*
 * Turns a tap on a topic list row into a toast of that topic's name and a two-item dialog, whose
 * choice goes to TopicListActionListener along with the raw row position.
 */
package com.fenrolia.iot_browser;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class TopicListItemClickListener implements AdapterView.OnItemClickListener {
    final TopicListUpdateRunnable owner;

    TopicListItemClickListener(TopicListUpdateRunnable topicListUpdateRunnable) {
        this.owner = topicListUpdateRunnable;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Row 0 and rows past the topic count are skipped, so row 1 maps to topics index 0; with 5
        // topics, only rows 1 to 5 act.
        if (position < 1 || position > this.owner.task.activity.topics.size()) return;
        Toast.makeText(this.owner.task.activity, ((TopicData) this.owner.task.activity.topics.get(position - 1)).getTopicName(), Toast.LENGTH_SHORT).show();
        new AlertDialog.Builder(this.owner.task.activity, AlertDialog.THEME_HOLO_LIGHT).setTitle(this.owner.task.activity.categoryTitle.getText().toString()).setItems(new String[]{this.owner.task.activity.getString(R.string.alert_menu_view_topic), this.owner.task.activity.getString(R.string.alert_menu_view_topic_info)}, new TopicListActionListener(this, position)).setNegativeButton(R.string.alert_btn_cancel, null).show();
    }
}
