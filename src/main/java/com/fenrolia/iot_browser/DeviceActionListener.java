package com.fenrolia.iot_browser;

import android.content.DialogInterface;

class DeviceActionListener
  implements DialogInterface.OnClickListener
{
  private final DeviceData deviceData;
  final DeviceClickListener listener;

  DeviceActionListener(DeviceClickListener paramDeviceClickListener, DeviceData paramDeviceData)
  {
    this.listener = paramDeviceClickListener;
    this.deviceData = paramDeviceData;
  }

  /**
   * Index 0 sends ACTIVITY_STREET_VIEW with the coordinates as strings, and index 1 sends ACTIVITY_DEVICE_INFO with the
   * device ID. Common.currContext is set before each task starts.
   */
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    if (paramInt == 0)
    {
      Common.currContext = this.listener.activity;
      new ActivityChangeTask().execute(new String[] { String.valueOf(Constant.ACTIVITY_STREET_VIEW), String.valueOf(this.deviceData.getLat()), String.valueOf(this.deviceData.getLng()) });
    }
    else if (paramInt == 1)
    {
      Common.currContext = this.listener.activity;
      new ActivityChangeTask().execute(new String[] { String.valueOf(Constant.ACTIVITY_DEVICE_INFO), this.deviceData.getDeviceID() });
    }
  }
}
