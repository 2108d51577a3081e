package com.fenrolia.iot_browser;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class TopicItemClickListener
  implements AdapterView.OnItemClickListener
{
  final TopicDisplayRunnable runnable;

  TopicItemClickListener(TopicDisplayRunnable paramTopicDisplayRunnable)
  {
    this.runnable = paramTopicDisplayRunnable;
  }

  /**
   * Row 0 is the header, so the topic is at paramInt - 1. The unadjusted position goes to
   * TopicActionListener, which subtracts 1 itself.
   */
  public void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    if (paramInt < 1 || paramInt > Common.favoriteTopicArray.size()) return;
    Toast.makeText(this.runnable.task.activity, ((TopicData)Common.favoriteTopicArray.get(paramInt - 1)).getTopicName(), Toast.LENGTH_SHORT).show();
    String[] arrayOfString = new String[2];
    arrayOfString[0] = this.runnable.task.activity.getString(R.string.device_list);
    arrayOfString[1] = this.runnable.task.activity.getString(R.string.topic_info);
    // Item order matters: TopicActionListener maps index 0 and index 1 to these two strings.
    new AlertDialog.Builder(this.runnable.task.activity, AlertDialog.THEME_HOLO_LIGHT).setTitle(((TopicData)Common.favoriteTopicArray.get(paramInt - 1)).getTopicName()).setItems(arrayOfString, new TopicActionListener(this, paramInt)).setNegativeButton(R.string.cancel, null).show();
  }
}
