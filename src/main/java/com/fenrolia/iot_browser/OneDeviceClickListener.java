/*
 * On a marker tap in GoogleMapOneDeviceActivity, shows the device name as a toast and a dialog
 * offering only "Street View", plus Cancel.
 */
package com.fenrolia.iot_browser;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

class OneDeviceClickListener
  implements View.OnClickListener
{
  private final DeviceData deviceData;
  final GoogleMapOneDeviceActivity activity;

  OneDeviceClickListener(GoogleMapOneDeviceActivity activity, DeviceData deviceData)
  {
    this.activity = activity;
    this.deviceData = deviceData;
  }

  public void onClick(View view)
  {
    String title = this.deviceData.getDeviceName();
    Toast.makeText(this.activity, title, Toast.LENGTH_SHORT).show();
    // With a single item, OneDeviceActionListener receives only index 0 from the list.
    String[] items = new String[1];
    items[0] = "Street View";
    new AlertDialog.Builder(this.activity, AlertDialog.THEME_HOLO_LIGHT).setTitle(title).setItems(items, new OneDeviceActionListener(this, this.deviceData)).setNegativeButton(R.string.cancel, null).show();
  }
}
