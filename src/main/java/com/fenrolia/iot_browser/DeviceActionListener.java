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
   * Index 0 sends code 20011 with the coordinates as strings, and index 1 sends 20007 with the
   * device ID. Common.currContext is set before each task starts.
   */
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    if (paramInt == 0)
    {
      Common.currContext = this.listener.activity;
      new ActivityChangeTask().execute(new String[] { String.valueOf(20011), String.valueOf(this.deviceData.getLat()), String.valueOf(this.deviceData.getLng()) });
    }
    else if (paramInt == 1)
    {
      Common.currContext = this.listener.activity;
      new ActivityChangeTask().execute(new String[] { String.valueOf(20007), this.deviceData.getDeviceID() });
    }
  }
}
