package com.fenrolia.iot_browser;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

/**
 * On the device list map each marker is one device, so both dialog items are fixed.
 */
class DeviceClickListener
  implements View.OnClickListener
{
  private final DeviceData deviceData;
  final GoogleMapDeviceListActivity activity;

  DeviceClickListener(GoogleMapDeviceListActivity paramGoogleMapDeviceListActivity, DeviceData paramDeviceData)
  {
    this.activity = paramGoogleMapDeviceListActivity;
    this.deviceData = paramDeviceData;
  }

  public void onClick(View paramView)
  {
    String str1 = this.deviceData.getDeviceName();
    String str2 = this.activity.getString(R.string.view_device_info);
    Toast.makeText(this.activity, str1, Toast.LENGTH_SHORT).show();
    String[] arrayOfString = new String[2];
    arrayOfString[0] = "Street View";
    arrayOfString[1] = str2;
    // Item 0 is Street View and item 1 is the device action; DeviceActionListener relies on this
    // order.
    new AlertDialog.Builder(this.activity, AlertDialog.THEME_HOLO_LIGHT).setTitle(str1).setItems(arrayOfString, new DeviceActionListener(this, this.deviceData)).setNegativeButton(R.string.cancel, null).show();
  }
}
