/*
 * Moves the topic list back one page, clamped to start index 1, and reloads it through onTopicBtn.
 */
package com.fenrolia.iot_browser;

import android.view.View;

class TopicListPrevListener implements View.OnClickListener {
    final TopicListActivity activity;

    TopicListPrevListener(TopicListActivity topicListActivity) {
        this.activity = topicListActivity;
    }

    public void onClick(View v) {
        // Does nothing on page 1; otherwise subtracts PAGE_NUM and clamps any result below 1 to 1.
        if (this.activity.page > 1) {
            this.activity.page -= Constant.PAGE_NUM;
            if (this.activity.page < 1) {
                this.activity.page = 1;
            }
            this.activity.onTopicBtn(null);
        }
    }
}
