/*
 * After a topic-join confirmation, reloads topics on whichever screen started the join.
 */
package com.fenrolia.iot_browser;

import android.content.DialogInterface;

class TopicJoinDialogListener implements DialogInterface.OnClickListener {
    final TopicJoinResultRunnable owner;

    TopicJoinDialogListener(TopicJoinResultRunnable topicJoinResultRunnable) {
        this.owner = topicJoinResultRunnable;
    }

    public void onClick(DialogInterface dialog, int which) {
        // The owning SetTopicJoinTask's actionCode selects the activity type, and
        // Common.currActivity is cast to it. Any other code closes the dialog and does nothing
        // else.
        switch (this.owner.owner.actionCode) {
            case Constant.ACTIVITY_SEARCH:
                ((SearchActivity) Common.currActivity).onTopicBtn(null);
                return;
            case Constant.ACTIVITY_TOPIC_LIST:
                ((TopicListActivity) Common.currActivity).onTopicBtn(null);
                return;
            default:
                return;
        }
    }
}
