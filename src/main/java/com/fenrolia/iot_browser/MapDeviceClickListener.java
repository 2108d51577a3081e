/*
 * On a map marker tap, shows a toast and a two-item dialog, with "Street View" and a second label
 * chosen from the marker's device count and the current zoom. MapDeviceActionListener acts on the
 * chosen index.
 */
package com.fenrolia.iot_browser;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

class MapDeviceClickListener
  implements View.OnClickListener
{
  private final MapDeviceData deviceData;
  final GoogleMapActivity activity;

  MapDeviceClickListener(GoogleMapActivity activity, MapDeviceData deviceData)
  {
    this.activity = activity;
    this.deviceData = deviceData;
  }

  public void onClick(View view)
  {
    String title;
    String actionLabel;
    // One device shows its name and the view_device_info label. Any other count is treated as a
    // collection.
    if (this.deviceData.getDeviceCount() == 1)
    {
      title = this.deviceData.getDeviceName();
      actionLabel = this.activity.getString(R.string.view_device_info);
    }
    else
    {
      // For example, a count of 5 gives the title "Collection (5)".
      title = String.format("Collection (%d)", this.deviceData.getDeviceCount());
      // At max zoom the map cannot expand further, so view_list is offered; below max, view_extend
      // is offered.
      if (this.activity.mapView.getZoomLevel() == this.activity.mapView.getMaxZoomLevel()) {
        actionLabel = this.activity.getString(R.string.view_list);
      } else
        actionLabel = this.activity.getString(R.string.view_extend);
    }
    Toast.makeText(this.activity, title, Toast.LENGTH_SHORT).show();
    // Index 0 must stay street view and index 1 the count-based action, because
    // MapDeviceActionListener relies on that order.
    String[] items = new String[2];
    items[0] = "Street View";
    items[1] = actionLabel;
    new AlertDialog.Builder(this.activity, AlertDialog.THEME_HOLO_LIGHT).setTitle(title).setItems(items, new MapDeviceActionListener(this, this.deviceData)).setNegativeButton(R.string.cancel, null).show();
  }
}
