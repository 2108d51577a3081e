/*
 * Turns quick taps on the device-list map into zoom-in steps and reports the map center after
 * touches. On ACTION_DOWN it compares the current time with activity.lastTouchTime: under 250 ms
 * it zooms in, otherwise it only stores the time. On ACTION_UP it passes the center to moveMapTo
 * with centering off. It returns false, so the map still handles every event itself.
 */
package com.fenrolia.iot_browser;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.maps.GeoPoint;

class GoogleMapDeviceListTouchListener
  implements View.OnTouchListener
{
  final GoogleMapDeviceListActivity activity;

  GoogleMapDeviceListTouchListener(GoogleMapDeviceListActivity activity)
  {
    this.activity = activity;
  }

  public boolean onTouch(View view, MotionEvent event)
  {
    if (event.getAction() == MotionEvent.ACTION_DOWN)
    {
      long now = System.currentTimeMillis();
      long interval = now - this.activity.lastTouchTime;
      // a second touch within 250 ms counts as a double tap and zooms in
      if (interval < 250L)
      {
        this.activity.mapController.zoomIn();
        // With -1 stored, the next interval is about the current time in milliseconds, so a third
        // quick tap starts a new pair instead of zooming again.
        this.activity.lastTouchTime = -1L;
        GeoPoint center = this.activity.mapView.getMapCenter();
        // E6 values become degrees, so 37500000 becomes 37.5. Passing false reports the position
        // without recentering the map.
        this.activity.moveMapTo(center.getLatitudeE6() / 1000000.0D, center.getLongitudeE6() / 1000000.0D, false);
      }
      else
      {
        this.activity.lastTouchTime = now;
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
