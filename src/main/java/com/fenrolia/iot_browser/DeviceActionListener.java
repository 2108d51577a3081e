package com.fenrolia.iot_browser;

import android.content.DialogInterface;

class DeviceActionListener
  implements DialogInterface.OnClickListener
{
  private final DeviceData deviceData;
  final DeviceClickListener listener;

  DeviceActionListener(DeviceClickListener listener, DeviceData deviceData)
  {
    this.listener = listener;
    this.deviceData = deviceData;
  }

  /**
   * Index 0 sends ACTIVITY_STREET_VIEW with the coordinates as strings, and index 1 sends ACTIVITY_DEVICE_INFO with the
   * device ID. Common.currContext is set before each task starts.
   */
  public void onClick(DialogInterface dialog, int which)
  {
    if (which == 0)
    {
      Common.currContext = this.listener.activity;
      new ActivityChangeTask().execute(new String[] { String.valueOf(Constant.ACTIVITY_STREET_VIEW), String.valueOf(this.deviceData.getLat()), String.valueOf(this.deviceData.getLng()) });
    }
    else if (which == 1)
    {
      Common.currContext = this.listener.activity;
      new ActivityChangeTask().execute(new String[] { String.valueOf(Constant.ACTIVITY_DEVICE_INFO), this.deviceData.getDeviceID() });
    }
  }
}
