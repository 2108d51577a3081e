/*
 * Handles the choice from OneDeviceClickListener's one-item dialog for the device shown on
 * GoogleMapOneDeviceActivity. Choosing street view starts an ActivityChangeTask at that device's
 * position.
 */
package com.fenrolia.iot_browser;

import android.content.DialogInterface;

class OneDeviceActionListener
  implements DialogInterface.OnClickListener
{
  /**
   * Holds the device whose coordinates are sent; it is fixed when the dialog is built.
   */
  private final DeviceData deviceData;
  final OneDeviceClickListener listener;

  OneDeviceActionListener(OneDeviceClickListener listener, DeviceData deviceData)
  {
    this.listener = listener;
    this.deviceData = deviceData;
  }

  /**
   * Index 0 sends ACTIVITY_STREET_VIEW with the device coordinates after setting Common.currContext. Any
   * other index does nothing.
   */
  public void onClick(DialogInterface dialog, int which)
  {
    if (which == 0)
    {
      Common.currContext = this.listener.activity;
      new ActivityChangeTask().execute(new String[] { String.valueOf(Constant.ACTIVITY_STREET_VIEW), String.valueOf(this.deviceData.getLat()), String.valueOf(this.deviceData.getLng()) });
    }
  }
}
