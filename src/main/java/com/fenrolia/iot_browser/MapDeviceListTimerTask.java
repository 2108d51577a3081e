/*
 * Timer tick that calls activity.loadDevices only when canQuery is true and no
 * Common.mapDeviceListTask is pending or running. It runs on the Timer's thread, not the UI
 * thread.
 */
package com.fenrolia.iot_browser;

import android.os.AsyncTask;
import android.util.Log;

import java.util.TimerTask;

class MapDeviceListTimerTask extends TimerTask
{
  final GoogleMapActivity activity;

  MapDeviceListTimerTask(GoogleMapActivity activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    if (this.activity.canQuery)
    {
      Log.d("Google", "TimerTask");
      // A null or FINISHED task means no load is in flight, so a tick never starts a second
      // overlapping load.
      if ((Common.mapDeviceListTask == null) || (Common.mapDeviceListTask.getStatus() == AsyncTask.Status.FINISHED)) {
        this.activity.loadDevices();
      }
    }
  }
}
