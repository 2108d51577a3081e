package com.fenrolia.iot_browser;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.maps.GeoPoint;

/**
 * A double tap zooms in and a release re-saves the map center. Returning false lets the map view
 * still pan and zoom normally.
 */
class OneDeviceTouchListener
  implements View.OnTouchListener
{
  final GoogleMapOneDeviceActivity activity;

  OneDeviceTouchListener(GoogleMapOneDeviceActivity paramGoogleMapOneDeviceActivity)
  {
    this.activity = paramGoogleMapOneDeviceActivity;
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
        // Setting -1 makes the next touch start a new pair, so a triple tap zooms once.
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
      // E6 integers to degrees: 37403607 becomes 37.403607.
      GeoPoint localGeoPoint = this.activity.mapView.getMapCenter();
      this.activity.moveMapTo(localGeoPoint.getLatitudeE6() / 1000000.0D, localGeoPoint.getLongitudeE6() / 1000000.0D, false);
    }
    return false;
  }
}
