/*
 * Forwards a dialog click to the activity's onTopicJoin with the captured row position. The
 * pressed button index is not checked, so any button triggers the call.
 */
package com.fenrolia.iot_browser;

import android.content.DialogInterface;

class TopicJoinClickListener implements DialogInterface.OnClickListener {
    final SearchActivity activity;
    private final int position;

    TopicJoinClickListener(SearchActivity parent, int position) {
        this.activity = parent;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.onTopicJoin(position);
    }

}
