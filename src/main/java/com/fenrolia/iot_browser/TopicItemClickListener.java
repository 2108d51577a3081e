/*
 * Handles taps on the favorite topic list. For a row that maps to a topic, it shows the topic name
 * as a toast and opens a dialog with device_list and topic_info choices. TopicActionListener acts
 * on the chosen index.
 */
package com.fenrolia.iot_browser;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class TopicItemClickListener
  implements AdapterView.OnItemClickListener
{
  final TopicDisplayRunnable runnable;

  TopicItemClickListener(TopicDisplayRunnable runnable)
  {
    this.runnable = runnable;
  }

  /**
   * Row 0 is the header, so the topic is at position - 1. The unadjusted position goes to
   * TopicActionListener, which subtracts 1 itself.
   */
  public void onItemClick(AdapterView parent, View view, int position, long id)
  {
    // Rejects the header row and any row past the last topic. With 3 topics, positions 1 to 3 pass
    // and position 4 is ignored, so get(position - 1) stays in range.
    if (position < 1 || position > Common.favoriteTopicArray.size()) return;
    Toast.makeText(this.runnable.task.activity, ((TopicData)Common.favoriteTopicArray.get(position - 1)).getTopicName(), Toast.LENGTH_SHORT).show();
    // TopicActionListener treats index 0 as the device list and index 1 as topic info, so this
    // order must stay.
    String[] items = new String[2];
    items[0] = this.runnable.task.activity.getString(R.string.device_list);
    items[1] = this.runnable.task.activity.getString(R.string.topic_info);
    new AlertDialog.Builder(this.runnable.task.activity, AlertDialog.THEME_HOLO_LIGHT).setTitle(((TopicData)Common.favoriteTopicArray.get(position - 1)).getTopicName()).setItems(items, new TopicActionListener(this, position)).setNegativeButton(R.string.cancel, null).show();
  }
}
