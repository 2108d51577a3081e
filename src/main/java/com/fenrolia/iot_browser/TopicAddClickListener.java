/*
 * Confirms adding a search-result topic to favorites. DataManager stores the topic, and only a
 * non-null result marks the row at position as added, appends the record to the shared favorites
 * list and refreshes the adapter; a null result changes nothing.
 */
package com.fenrolia.iot_browser;

import android.content.DialogInterface;

class TopicAddClickListener implements DialogInterface.OnClickListener {
    final SearchActivity activity;
    private final TopicData topic;
    private final int position;

    TopicAddClickListener(SearchActivity parent, TopicData topic, int position) {
        this.activity = parent;
        this.topic = topic;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        TopicData obj = DataManager.addFavoriteTopicData(activity, topic, Common.favoriteTopicArray);
        if (obj != null) {
            activity.topics.get(position).setBtnType(FavoriteAction.AddOK);
            Common.favoriteTopicArray.add(obj);
            activity.topicAdapter.notifyDataSetChanged();
        }
    }

}
