/*
 * Updates the device-list map. When centerMode is true it recenters on the given coordinates. In
 * both cases it saves those coordinates and the map's current zoom through DataManager under
 * MapProvider.GoogleMap.
 */
package com.fenrolia.iot_browser;

import android.util.Log;

import com.google.android.maps.GeoPoint;

class DeviceListMapUpdateRunnable
  implements Runnable
{
  private final boolean centerMode;
  private final double latitude;
  private final double longitude;
  final GoogleMapDeviceListActivity activity;

  DeviceListMapUpdateRunnable(GoogleMapDeviceListActivity activity, boolean centerMode, double latitude, double longitude)
  {
    this.activity = activity;
    this.centerMode = centerMode;
    this.latitude = latitude;
    this.longitude = longitude;
  }

  public void run()
  {
    if (this.centerMode)
    {
      // GeoPoint takes microdegrees, so degrees are scaled by 1e6 and truncated toward zero; for
      // example, 37.5 becomes 37500000.
      GeoPoint center = new GeoPoint((int)(this.latitude * 1000000.0D), (int)(this.longitude * 1000000.0D));
      this.activity.mapController.setCenter(center);
      Log.d("GoogleMap", "setCurrentPos [" + String.valueOf(this.latitude) + "," + String.valueOf(this.longitude) + "]");
    }
    // Saves the passed coordinates, not the map's center, even when no recentering happened.
    DataManager.saveMapData(this.activity, MapProvider.GoogleMap, this.latitude, this.longitude, this.activity.mapView.getZoomLevel());
  }
}
