package com.fenrolia.iot_browser;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.maps.GeoPoint;

/**
 * Turns touches into a double-tap zoom and re-saves the center on every release. It returns false
 * so the map still handles the gesture.
 */
class GoogleMapTouchListener
  implements View.OnTouchListener
{
  final GoogleMapActivity activity;

  GoogleMapTouchListener(GoogleMapActivity paramGoogleMapActivity)
  {
    this.activity = paramGoogleMapActivity;
  }

  public boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    if (paramMotionEvent.getAction() == MotionEvent.ACTION_DOWN)
    {
      long l1 = System.currentTimeMillis();
      long l2 = l1 - this.activity.lastRefreshTime;
      // a second touch within 250 ms counts as a double tap and zooms in
      if (l2 < 250L)
      {
        this.activity.mapController.zoomIn();
        // Setting -1 makes the next touch start a new pair, so a triple tap zooms only once.
        this.activity.lastRefreshTime = -1L;
        GeoPoint localGeoPoint = this.activity.mapView.getMapCenter();
        // E6 integers to degrees, e.g. 37403607 becomes 37.403607.
        this.activity.moveMapTo(localGeoPoint.getLatitudeE6() / 1000000.0D, localGeoPoint.getLongitudeE6() / 1000000.0D, false);
      }
      else
      {
        this.activity.lastRefreshTime = l1;
      }
    }
    if (paramMotionEvent.getAction() == MotionEvent.ACTION_UP)
    {
      Log.d("GoogleMap", "------ [onTouch ACTION_UP] <<<<<<");
      GeoPoint localGeoPoint = this.activity.mapView.getMapCenter();
      this.activity.moveMapTo(localGeoPoint.getLatitudeE6() / 1000000.0D, localGeoPoint.getLongitudeE6() / 1000000.0D, false);
    }
    return false;
  }
}
