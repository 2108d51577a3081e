package com.fenrolia.iot_browser;

import android.content.DialogInterface;

class TopicActionListener
  implements DialogInterface.OnClickListener
{
  private final int position;
  final TopicItemClickListener listener;

  TopicActionListener(TopicItemClickListener listener, int position)
  {
    this.listener = listener;
    this.position = position;
  }

  /**
   * Index 0 starts an ActivityChangeTask with ACTIVITY_DEVICE_LIST and the topic code, and index 1 fetches
   * topic info. Common.currContext is set first because TopicInfoRunnable shows its dialog there.
   */
  public void onClick(DialogInterface dialog, int which)
  {
    if (which == 0)
    {
      Common.currContext = this.listener.runnable.task.activity;
      new ActivityChangeTask().execute(new String[] { String.valueOf(Constant.ACTIVITY_DEVICE_LIST), ((TopicData)Common.favoriteTopicArray.get(this.position - 1)).getTopicCode() });
    }
    else if (which == 1)
    {
      Common.currContext = this.listener.runnable.task.activity;
      new GetTopicInfoTask().execute(new String[] { ((TopicData)Common.favoriteTopicArray.get(this.position - 1)).getTopicCode() });
    }
  }
}
