/*
 * Updates GoogleMapActivity's map after a move. It can recenter, then saves the position and zoom,
 * refreshes the bounds through updateBounds, and settles the device query state. If canQuery is
 * false and Common.mapDeviceListTask is still pending or running, that task is cancelled and
 * cleared. canQuery is then always set true, which lets MapDeviceListTimerTask start a new load.
 */
package com.fenrolia.iot_browser;

import android.os.AsyncTask;
import android.util.Log;

import com.google.android.maps.GeoPoint;

class GoogleMapUpdateRunnable
  implements Runnable
{
  private final boolean centerMode;
  private final double latitude;
  private final double longitude;
  final GoogleMapActivity activity;

  GoogleMapUpdateRunnable(GoogleMapActivity activity, boolean centerMode, double latitude, double longitude)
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
      // GeoPoint takes microdegrees, so 37.5 becomes 37500000, truncated toward zero.
      GeoPoint center = new GeoPoint((int)(this.latitude * 1000000.0D), (int)(this.longitude * 1000000.0D));
      this.activity.mapController.setCenter(center);
      Log.d("GoogleMap", "setCurrentPos [" + String.valueOf(this.latitude) + "," + String.valueOf(this.longitude) + "]");
    }
    DataManager.saveMapData(this.activity, MapProvider.GoogleMap, this.latitude, this.longitude, this.activity.mapView.getZoomLevel());
    this.activity.updateBounds();
    // A non-finished task would return results for the previous bounds. cancel(true) also
    // interrupts its worker if it is running, and clearing the shared field lets the timer's null
    // check start a fresh load.
    if ((!this.activity.canQuery) && (Common.mapDeviceListTask != null) && (Common.mapDeviceListTask.getStatus() != AsyncTask.Status.FINISHED))
    {
      Common.mapDeviceListTask.cancel(true);
      Common.mapDeviceListTask = null;
    }
    this.activity.canQuery = true;
  }
}
