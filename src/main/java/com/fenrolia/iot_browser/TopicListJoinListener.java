/*
 * Sends a dialog's confirm click to the topic list activity's onTopicJoin for the stored row
 * position.
 */
package com.fenrolia.iot_browser;

import android.content.DialogInterface;

class TopicListJoinListener implements DialogInterface.OnClickListener {
    private final int position;
    final TopicListActivity activity;

    TopicListJoinListener(TopicListActivity topicListActivity, int i) {
        this.activity = topicListActivity;
        this.position = i;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.activity.onTopicJoin(this.position);
    }
}
