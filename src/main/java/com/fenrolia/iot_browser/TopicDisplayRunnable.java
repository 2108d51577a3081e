package com.fenrolia.iot_browser;

import android.view.View;
import android.widget.TextView;

/**
 * Runs from the handler after the delay. It shows the topic list, hides the device list and
 * updates the header and footer counts.
 */
class TopicDisplayRunnable
  implements Runnable
{
  final TopicLoadTask task;

  TopicDisplayRunnable(TopicLoadTask paramTopicLoadTask)
  {
    this.task = paramTopicLoadTask;
  }

  public void run()
  {
    this.task.activity.tabImageView.setImageResource(2130837599);
    this.task.activity.deviceListView.setVisibility(View.GONE);
    this.task.activity.topicListView.setVisibility(View.VISIBLE);
    Constant.SET_FAVORITE_HEADER((TextView)this.task.activity.topicHeaderView.findViewById(2131296377), (TextView)this.task.activity.topicFooterView.findViewById(2131296375), Common.favoriteTopicArray.size());
    this.task.activity.topicListView.setOnItemClickListener(new TopicItemClickListener(this));
    // Dismissed last so the dialog covers the whole switch.
    this.task.progressDialog.dismiss();
  }
}
