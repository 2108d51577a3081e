/*
 * Handles confirming "add favorite" for one topic row. It saves the topic through DataManager,
 * records it in the shared favorites list and marks the row as added.
 */
package com.fenrolia.iot_browser;

import android.content.DialogInterface;

class FavoriteAddListener implements DialogInterface.OnClickListener {
    private final int position;
    private final TopicData topicData;
    final TopicListActivity activity;

    FavoriteAddListener(TopicListActivity topicListActivity, TopicData topicData, int i) {
        this.activity = topicListActivity;
        this.topicData = topicData;
        this.position = i;
    }

    public void onClick(DialogInterface dialog, int which) {
        // A null result means nothing was saved; the row, the shared list and the adapter are then
        // left unchanged.
        TopicData savedTopicData = DataManager.addFavoriteTopicData(this.activity, this.topicData, Common.favoriteTopicArray);
        if (savedTopicData != null) {
            ((TopicData) this.activity.topics.get(this.position)).setBtnType(FavoriteAction.AddOK);
            // Keeping Common.favoriteTopicArray current lets later loads mark this topic as a
            // favorite.
            Common.favoriteTopicArray.add(savedTopicData);
            this.activity.topicAdapter.notifyDataSetChanged();
        }
    }
}
