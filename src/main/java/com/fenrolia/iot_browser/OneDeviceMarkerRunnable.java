/*
 * Centers the one-device map on Common.deviceData and sets its marker. When no device is set, it
 * centers on DataManager's stored position, using Constant.KETI_LAT and KETI_LONG as defaults,
 * without a marker.
 */
package com.fenrolia.iot_browser;

class OneDeviceMarkerRunnable
  implements Runnable
{
  final GoogleMapOneDeviceActivity activity;

  OneDeviceMarkerRunnable(GoogleMapOneDeviceActivity activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    if (Common.deviceData != null)
    {
      this.activity.moveMapTo(Common.deviceData.getLat(), Common.deviceData.getLng(), true);
      this.activity.setMarker();
    }
    else
    {
      this.activity.moveMapTo(DataManager.getMapLat(this.activity, Constant.KETI_LAT), DataManager.getMapLng(this.activity, Constant.KETI_LONG), true);
    }
  }
}
