/*
 * Confirms deletion of the favorite topic at a fixed index. The database row is deleted first, and
 * only on success is the entry dropped from Common.favoriteTopicArray. The header and footer count
 * and the topic adapter are then refreshed.
 */
package com.fenrolia.iot_browser;

import android.content.DialogInterface;
import android.widget.TextView;

class FavoriteTopicDeleteListener implements DialogInterface.OnClickListener{
	final FavoriteActivity activity;
	/**
	 * Index into Common.favoriteTopicArray, fixed when the dialog was built; the list must keep
	 * its order until the click.
	 */
	private final int position;
	
	FavoriteTopicDeleteListener(FavoriteActivity activity, int position){
		this.activity = activity;
		this.position = position;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		TopicData topic = (TopicData)Common.favoriteTopicArray.get(position);
		if(DataManager.deleteFavoriteTopicData(activity, topic.getDatabaseID())){
			// The in-memory list changes only after the database delete succeeds, so a failed
			// delete leaves both unchanged.
			Common.favoriteTopicArray.remove(position);
			Constant.SET_FAVORITE_HEADER((TextView) activity.topicHeaderView.findViewById(R.id.textViewPrevPage), (TextView) activity.topicFooterView.findViewById(R.id.textViewNextPage), Common.favoriteTopicArray.size());
			activity.topicAdapter.notifyDataSetChanged();
		}
	}

}
