package com.fenrolia.iot_browser;

class GoogleMapDefaultRunnable
  implements Runnable
{
  final GoogleMapActivity activity;

  GoogleMapDefaultRunnable(GoogleMapActivity activity)
  {
    this.activity = activity;
  }

  /**
   * Centers the map on DataManager's stored latitude and longitude, passing Constant.KETI_LAT and KETI_LONG as
   * defaults.
   */
  public void run()
  {
    this.activity.moveMapTo(DataManager.getMapLat(this.activity, Constant.KETI_LAT), DataManager.getMapLng(this.activity, Constant.KETI_LONG), true);
  }
}
