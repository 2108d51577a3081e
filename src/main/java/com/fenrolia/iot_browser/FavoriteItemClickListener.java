package com.fenrolia.iot_browser;

import android.view.View;
import android.widget.AdapterView;

/**
 * Routes a tap on the favorite device list to the activity's device info view, keyed by device ID.
 */
class FavoriteItemClickListener
  implements AdapterView.OnItemClickListener
{
  final FavoriteLoadTask task;

  FavoriteItemClickListener(FavoriteLoadTask task)
  {
    this.task = task;
  }

  public void onItemClick(AdapterView parent, View view, int position, long id)
  {
    if (position < 1 || position > Common.favoriteDeviceArray.size()) return;
    // position 0 is the list header, so the data index is one less
    this.task.activity.viewDeviceInfo(Common.favoriteDeviceArray.get(position - 1).getDeviceID());
  }
}
