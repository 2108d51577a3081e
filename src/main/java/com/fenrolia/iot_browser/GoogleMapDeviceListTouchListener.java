package com.fenrolia.iot_browser;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.maps.GeoPoint;

/**
 * Same handling as the main map: a double tap zooms in and every release re-saves the center.
 * Returning false keeps normal map handling.
 */
class GoogleMapDeviceListTouchListener
  implements View.OnTouchListener
{
  final GoogleMapDeviceListActivity activity;

  GoogleMapDeviceListTouchListener(GoogleMapDeviceListActivity paramGoogleMapDeviceListActivity)
  {
    this.activity = paramGoogleMapDeviceListActivity;
  }

  public boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    if (paramMotionEvent.getAction() == MotionEvent.ACTION_DOWN)
    {
      long l1 = System.currentTimeMillis();
      long l2 = l1 - this.activity.lastTouchTime;
      // a second touch within 250 ms counts as a double tap and zooms in
      if (l2 < 250L)
      {
        this.activity.mapController.zoomIn();
        // Setting -1 makes the next touch start a new pair, so a triple tap zooms only once.
        this.activity.lastTouchTime = -1L;
        GeoPoint localGeoPoint = this.activity.mapView.getMapCenter();
        this.activity.moveMapTo(localGeoPoint.getLatitudeE6() / 1000000.0D, localGeoPoint.getLongitudeE6() / 1000000.0D, false);
      }
      else
      {
        this.activity.lastTouchTime = l1;
      }
    }
    if (paramMotionEvent.getAction() == MotionEvent.ACTION_UP)
    {
      Log.d("GoogleMap", "------ [onTouch ACTION_UP] <<<<<<");
      // E6 integers to degrees, e.g. -122084000 becomes -122.084.
      GeoPoint localGeoPoint = this.activity.mapView.getMapCenter();
      this.activity.moveMapTo(localGeoPoint.getLatitudeE6() / 1000000.0D, localGeoPoint.getLongitudeE6() / 1000000.0D, false);
    }
    return false;
  }
}
