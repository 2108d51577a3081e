/*
 * On a device tap, shows the device name as a toast and opens a two-item dialog with "Street View"
 * and the view_device_info label, plus a Cancel button; DeviceActionListener acts on the choice by
 * index.
 */
package com.fenrolia.iot_browser;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

class DeviceClickListener
  implements View.OnClickListener
{
  private final DeviceData deviceData;
  final GoogleMapDeviceListActivity activity;

  DeviceClickListener(GoogleMapDeviceListActivity activity, DeviceData deviceData)
  {
    this.activity = activity;
    this.deviceData = deviceData;
  }

  public void onClick(View view)
  {
    String title = this.deviceData.getDeviceName();
    String actionLabel = this.activity.getString(R.string.view_device_info);
    Toast.makeText(this.activity, title, Toast.LENGTH_SHORT).show();
    // Item order matters, because DeviceActionListener treats index 0 as street view and index 1
    // as device info.
    String[] items = new String[2];
    items[0] = "Street View";
    items[1] = actionLabel;
    new AlertDialog.Builder(this.activity, AlertDialog.THEME_HOLO_LIGHT).setTitle(title).setItems(items, new DeviceActionListener(this, this.deviceData)).setNegativeButton(R.string.cancel, null).show();
  }
}
