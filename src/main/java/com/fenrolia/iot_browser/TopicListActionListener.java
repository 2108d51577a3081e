/*
 * Handles the menu choice for a topic row: item 0 opens that topic's device list, and item 1
 * starts GetTopicInfoTask with its topic code. The topic is reached through two owner links to the
 * task's activity. position is the raw list row, so position - 1 is its index in topics; for
 * example, row 1 is topics index 0.
 */
package com.fenrolia.iot_browser;

import android.content.DialogInterface;

class TopicListActionListener implements DialogInterface.OnClickListener {
    private final int position;
    final TopicListItemClickListener owner;

    TopicListActionListener(TopicListItemClickListener topicListItemClickListener, int i) {
        this.owner = topicListItemClickListener;
        this.position = i;
    }

    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            Common.currContext = this.owner.owner.task.activity;
            new ActivityChangeTask().execute(new String[]{String.valueOf(Constant.ACTIVITY_DEVICE_LIST), ((TopicData) this.owner.owner.task.activity.topics.get(this.position - 1)).getTopicCode()});
        } else if (which == 1) {
            Common.currContext = this.owner.owner.task.activity;
            new GetTopicInfoTask().execute(new String[]{((TopicData) this.owner.owner.task.activity.topics.get(this.position - 1)).getTopicCode()});
        }
    }
}
