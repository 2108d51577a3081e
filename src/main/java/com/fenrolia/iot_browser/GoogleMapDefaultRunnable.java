package com.fenrolia.iot_browser;

class GoogleMapDefaultRunnable
  implements Runnable
{
  final GoogleMapActivity activity;

  GoogleMapDefaultRunnable(GoogleMapActivity paramGoogleMapActivity)
  {
    this.activity = paramGoogleMapActivity;
  }

  /**
   * Centers the map on DataManager's stored latitude and longitude, passing these literals as
   * defaults.
   */
  public void run()
  {
    this.activity.moveMapTo(DataManager.getMapLat(this.activity, 37.403607854289481D), DataManager.getMapLng(this.activity, 127.16069698333741D), true);
  }
}
