/*
 * Moves the topic list to the next page through onTopicBtn, but only while items remain past the
 * current page.
 */
package com.fenrolia.iot_browser;

import android.view.View;

class TopicListNextListener implements View.OnClickListener {
    final TopicListActivity activity;

    TopicListNextListener(TopicListActivity topicListActivity) {
        this.activity = topicListActivity;
    }

    public void onClick(View v) {
        // True only when page + PAGE_NUM <= total, so the new start index still points at an
        // existing topic.
        if (this.activity.total + 1 > this.activity.page + Constant.PAGE_NUM) {
            this.activity.page += Constant.PAGE_NUM;
            this.activity.onTopicBtn(null);
        }
    }
}
