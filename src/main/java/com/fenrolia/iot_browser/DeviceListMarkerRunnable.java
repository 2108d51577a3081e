/*
 * Centers the device-list map on the first entry of activity.deviceList and sets the markers. With
 * an empty list it centers on DataManager's stored position, using Constant.KETI_LAT and KETI_LONG
 * as defaults, and sets no markers.
 */
package com.fenrolia.iot_browser;

class DeviceListMarkerRunnable
  implements Runnable
{
  final GoogleMapDeviceListActivity activity;

  DeviceListMarkerRunnable(GoogleMapDeviceListActivity activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    if (this.activity.deviceList.size() > 0)
    {
      this.activity.moveMapTo(((DeviceData)this.activity.deviceList.get(0)).getLat(), ((DeviceData)this.activity.deviceList.get(0)).getLng(), true);
      this.activity.setMarker();
    }
    else
    {
      this.activity.moveMapTo(DataManager.getMapLat(this.activity, Constant.KETI_LAT), DataManager.getMapLng(this.activity, Constant.KETI_LONG), true);
    }
  }
}
