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

  FavoriteItemClickListener(FavoriteLoadTask paramFavoriteLoadTask)
  {
    this.task = paramFavoriteLoadTask;
  }

  public void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    if (paramInt < 1 || paramInt > Common.favoriteDeviceArray.size()) return;
    // position 0 is the list header, so the data index is one less
    this.task.activity.viewDeviceInfo(Common.favoriteDeviceArray.get(paramInt - 1).getDeviceID());
  }
}
