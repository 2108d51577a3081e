/*
 * Switches FavoriteActivity to the topic tab after TopicLoadTask finishes. It sets the tab image,
 * hides the device list, shows the topic list and fills the header and footer from the size of
 * Common.favoriteTopicArray. It then attaches the item listener and dismisses the task's progress
 * dialog.
 */
package com.fenrolia.iot_browser;

import android.view.View;
import android.widget.TextView;

class TopicDisplayRunnable
  implements Runnable
{
  final TopicLoadTask task;

  TopicDisplayRunnable(TopicLoadTask task)
  {
    this.task = task;
  }

  public void run()
  {
    this.task.activity.tabImageView.setImageResource(R.drawable.nav_title_2);
    this.task.activity.deviceListView.setVisibility(View.GONE);
    this.task.activity.topicListView.setVisibility(View.VISIBLE);
    Constant.SET_FAVORITE_HEADER((TextView)this.task.activity.topicHeaderView.findViewById(R.id.textViewPrevPage), (TextView)this.task.activity.topicFooterView.findViewById(R.id.textViewNextPage), Common.favoriteTopicArray.size());
    // The listener receives this runnable so it can reach the task and its activity.
    this.task.activity.topicListView.setOnItemClickListener(new TopicItemClickListener(this));
    this.task.progressDialog.dismiss();
  }
}
