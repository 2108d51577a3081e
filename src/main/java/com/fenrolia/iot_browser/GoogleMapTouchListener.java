/*
 * Turns quick taps on GoogleMapActivity's map into zoom-in steps and reports the map center after
 * touches. On ACTION_DOWN it compares the current time with activity.lastRefreshTime: under 250 ms
 * it zooms in, otherwise it only stores the time. On ACTION_UP it passes the center to moveMapTo
 * with centering off. It returns false, so the map still handles every event.
 */
package com.fenrolia.iot_browser;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.maps.GeoPoint;

class GoogleMapTouchListener
  implements View.OnTouchListener
{
  final GoogleMapActivity activity;

  GoogleMapTouchListener(GoogleMapActivity activity)
  {
    this.activity = activity;
  }

  public boolean onTouch(View view, MotionEvent event)
  {
    if (event.getAction() == MotionEvent.ACTION_DOWN)
    {
      long now = System.currentTimeMillis();
      long interval = now - this.activity.lastRefreshTime;
      // a second touch within 250 ms counts as a double tap and zooms in
      if (interval < 250L)
      {
        this.activity.mapController.zoomIn();
        // Storing -1 makes the next interval about the current time in milliseconds, so a third
        // quick tap begins a new pair rather than zooming again.
        this.activity.lastRefreshTime = -1L;
        GeoPoint center = this.activity.mapView.getMapCenter();
        // Converts microdegrees to degrees, so 37500000 becomes 37.5. Passing false reports the
        // position without recentering.
        this.activity.moveMapTo(center.getLatitudeE6() / 1000000.0D, center.getLongitudeE6() / 1000000.0D, false);
      }
      else
      {
        this.activity.lastRefreshTime = now;
      }
    }
    if (event.getAction() == MotionEvent.ACTION_UP)
    {
      Log.d("GoogleMap", "------ [onTouch ACTION_UP] <<<<<<");
      GeoPoint center = this.activity.mapView.getMapCenter();
      this.activity.moveMapTo(center.getLatitudeE6() / 1000000.0D, center.getLongitudeE6() / 1000000.0D, false);
    }
    return false;
  }
}
