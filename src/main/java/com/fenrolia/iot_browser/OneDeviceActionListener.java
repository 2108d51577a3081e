package com.fenrolia.iot_browser;

import android.content.DialogInterface;

class OneDeviceActionListener
  implements DialogInterface.OnClickListener
{
  private final DeviceData deviceData;
  final OneDeviceClickListener listener;

  OneDeviceActionListener(OneDeviceClickListener paramOneDeviceClickListener, DeviceData paramDeviceData)
  {
    this.listener = paramOneDeviceClickListener;
    this.deviceData = paramDeviceData;
  }

  /**
   * Index 0 sends ACTIVITY_STREET_VIEW with the device coordinates after setting Common.currContext. Any
   * other index does nothing.
   */
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    if (paramInt == 0)
    {
      Common.currContext = this.listener.activity;
      new ActivityChangeTask().execute(new String[] { String.valueOf(Constant.ACTIVITY_STREET_VIEW), String.valueOf(this.deviceData.getLat()), String.valueOf(this.deviceData.getLng()) });
    }
  }
}
