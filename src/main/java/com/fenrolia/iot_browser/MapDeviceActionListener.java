/*
 * Handles the choice from MapDeviceClickListener's dialog for a marker that stands for one device
 * or for a collection. Index 0 opens street view at the marker. Index 1 opens device info for a
 * single device; for a collection it opens the device list of its base box at max zoom, and
 * otherwise zooms in and recenters. Common.currContext is set to the map activity before each
 * ActivityChangeTask starts.
 */
package com.fenrolia.iot_browser;

import android.content.DialogInterface;

class MapDeviceActionListener
  implements DialogInterface.OnClickListener
{
  private final MapDeviceData deviceData;
  final MapDeviceClickListener listener;

  MapDeviceActionListener(MapDeviceClickListener listener, MapDeviceData deviceData)
  {
    this.listener = listener;
    this.deviceData = deviceData;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    if (which == 0)
    {
      Common.currContext = this.listener.activity;
      new ActivityChangeTask().execute(new String[] { String.valueOf(Constant.ACTIVITY_STREET_VIEW), String.valueOf(this.deviceData.getLat()), String.valueOf(this.deviceData.getLng()) });
    }
    else if (which == 1)
    {
      // These tests mirror the ones MapDeviceClickListener used to pick its label, so the action
      // matches the text the user tapped.
      if (this.deviceData.getDeviceCount() == 1)
      {
        Common.currContext = this.listener.activity;
        new ActivityChangeTask().execute(new String[] { String.valueOf(Constant.ACTIVITY_DEVICE_INFO), this.deviceData.getDeviceID() });
      }
      else if (this.listener.activity.mapView.getZoomLevel() == this.listener.activity.mapView.getMaxZoomLevel())
      {
        Common.currContext = this.listener.activity;
        // Sends getBaseLT_lat, getBaseLT_lng, getBaseRB_lat and getBaseRB_lng as strings, in that
        // order, after the ACTIVITY_MAP_DEVICE_LIST code.
        new ActivityChangeTask().execute(new String[] { String.valueOf(Constant.ACTIVITY_MAP_DEVICE_LIST), String.valueOf(this.deviceData.getBaseLT_lat()), String.valueOf(this.deviceData.getBaseLT_lng()), String.valueOf(this.deviceData.getBaseRB_lat()), String.valueOf(this.deviceData.getBaseRB_lng()) });
      }
      else
      {
        // Zooms in one level and then recenters on the collection with centering on, so the next
        // tap on the marker may reach max zoom.
        this.listener.activity.mapController.zoomIn();
        this.listener.activity.moveMapTo(this.deviceData.getLat(), this.deviceData.getLng(), true);
      }
    }
  }
}
